package com.ibm.xtools.comparemerge.ui.internal.provider;

import com.ibm.xtools.comparemerge.ui.internal.panes.IContentViewerPane;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scrollable;

/**
 * Repaints a scrollable viewer control when it scrolls, so that highlights drawn on it move with
 * the rows.
 */
public class DefaultScrollingProvider {

	/**
	 * @param control the viewer's control
	 * @param pane the pane holding the viewer
	 */
	public DefaultScrollingProvider(final Control control, IContentViewerPane pane) {
		// Only vertical scrolling triggers a repaint. A control that is not Scrollable, or has no
		// vertical bar, gets no listener.
		if (control instanceof Scrollable && ((Scrollable) control).getVerticalBar() != null) {
			((Scrollable) control).getVerticalBar().addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// The bar can outlive the control, so redrawing a disposed control is skipped.
					if (!control.isDisposed())
						control.redraw();
				}
			});
		}
	}
}
