package com.ibm.xtools.comparemerge.ui.internal.provider;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;
import com.ibm.xtools.comparemerge.ui.internal.utils.HighlightStyle;
import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;

import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Draws the highlight of revealed content on a viewer's control: a rectangle around each
 * existing element, and a line under the visible parent of a missing one (or under the element
 * itself for the UNDER style). Subclasses give the bounds of the elements in their viewer.
 */
public class DefaultHighlighterProvider {

	private final Control _control;

	private final IContentViewerPane _pane;

	private IContentDescriptor _descriptor;

	/**
	 * Null when no paint listener was registered.
	 */
	private PaintListener _paintListener;

	/**
	 * Creates a provider that draws on the control.
	 * 
	 * @param control the viewer's control
	 * @param pane the pane holding the viewer
	 */
	public DefaultHighlighterProvider(Control control, IContentViewerPane pane) {
		this(control, pane, true);
	}

	/**
	 * @param control the viewer's control
	 * @param pane the pane holding the viewer
	 * @param shouldListenersBeRegistered <code>true</code> to draw the highlight when the control
	 *            paints
	 */
	public DefaultHighlighterProvider(Control control, IContentViewerPane pane,
			boolean shouldListenersBeRegistered) {
		_control = control;
		_pane = pane;
		// With false, or with a null control, nothing here calls paint, so the highlight shows
		// only if a subclass or caller draws it.
		if (shouldListenersBeRegistered && control != null) {
			_paintListener = new PaintListener() {

				public void paintControl(PaintEvent e) {
					paint(e.gc);
				}
			};
			control.addPaintListener(_paintListener);
		}
	}

	/**
	 * @return the content highlighted, or <code>null</code>
	 */
	public IContentDescriptor getDescriptor() {
		return _descriptor;
	}

	/**
	 * @return the pane holding the viewer
	 */
	protected IContentViewerPane getContentViewerPane() {
		return _pane;
	}

	/**
	 * @param descriptor the content to highlight, or <code>null</code> for none
	 */
	public void setHighlightingInfo(IContentDescriptor descriptor) {
		_descriptor = descriptor;
	}

	/**
	 * Shows the highlight of the current content.
	 */
	public void highlight(EventObject causingEvent) {
		notifyHighlight(causingEvent);
	}

	/**
	 * Removes the highlight.
	 */
	public void clear(EventObject causingEvent) {
		// The descriptor is dropped before the redraw, so the paint that follows draws nothing.
		setHighlightingInfo(null);
		notifyClear(causingEvent);
	}

	/**
	 * Repaints the control so the highlight shows.
	 */
	protected void notifyHighlight(EventObject causingEvent) {
		redraw();
	}

	/**
	 * Repaints the control so the highlight goes.
	 */
	protected void notifyClear(EventObject causingEvent) {
		redraw();
	}

	private void redraw() {
		// Skipped for a null or disposed control, since SWT throws when redrawing a disposed
		// widget.
		if (_control != null && !_control.isDisposed())
			_control.redraw();
	}

	/**
	 * @return the bounds of the nearest visible parent of the element, or <code>null</code>
	 */
	protected Rectangle getVisibleParentBounds(Object object) {
		// By default there are no bounds, so MISSING content draws nothing until a subclass
		// overrides this.
		return null;
	}

	/**
	 * @return the bounds of the element in the control, or <code>null</code>
	 */
	protected Rectangle getBounds(Object object) {
		// By default there are no bounds, so existing and UNDER content draw nothing until a
		// subclass overrides this.
		return null;
	}

	/**
	 * @return <code>true</code> if the rectangle is <code>null</code> or all zero
	 */
	protected boolean isEmpty(Rectangle bounds) {
		// A 0,0,0,0 rectangle counts as no bounds and is skipped, just like null.
		return bounds == null
			|| (bounds.x == 0 && bounds.y == 0 && bounds.width == 0 && bounds.height == 0);
	}

	/**
	 * Draws the highlight of each content element.
	 */
	protected void paint(GC gc) {
		// The field is read once, so the whole paint uses one descriptor.
		IContentDescriptor descriptor = _descriptor;
		if (descriptor == null || descriptor.getContent() == null)
			return;
		// This needs a non-null control; the paint listener is only added when there is one.
		gc.setForeground(_control.getDisplay().getSystemColor(SWT.COLOR_RED));
		gc.setLineWidth(2);
		List content = descriptor.getContent();
		for (Iterator i = content.iterator(); i.hasNext();) {
			Object element = i.next();
			// A missing element has no row of its own, so the line goes along the parent's bottom
			// edge: a parent at (10,20) sized 100x16 gives a line from (10,36) to (110,36).
			if (descriptor.getHighlightStyle() == HighlightStyle.MISSING) {
				Rectangle parent = getVisibleParentBounds(element);
				if (!isEmpty(parent))
					gc.drawLine(parent.x, parent.y + parent.height, parent.x + parent.width,
						parent.y + parent.height);
				continue;
			}
			Rectangle bounds = getBounds(element);
			if (isEmpty(bounds))
				continue;
			// UNDER marks only the element's bottom edge; any other style outlines the whole
			// bounds.
			if (descriptor.getHighlightStyle() == HighlightStyle.UNDER)
				gc.drawLine(bounds.x, bounds.y + bounds.height, bounds.x + bounds.width, bounds.y
					+ bounds.height);
			else
				gc.drawRectangle(bounds);
		}
	}
}
