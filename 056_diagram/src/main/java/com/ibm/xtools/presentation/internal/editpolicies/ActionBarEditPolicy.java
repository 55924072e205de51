package com.ibm.xtools.presentation.internal.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.tools.AddUMLActionBarTool;

/**
 * Shows a bar of buttons above the host while the mouse hovers over it;
 * each button creates an element of its type inside the host. Subclasses
 * say which buttons in {@link #fillActionDescriptors()}.
 */
public abstract class ActionBarEditPolicy
	extends GraphicalEditPolicy {

	/** The buttons: {type, image, tool, tool tip}. */
	private final List descriptors = new ArrayList();

	/** The bar, while shown. */
	private IFigure bar;

	/** Whether the bar shows where the mouse hovers (else above the host). */
	private boolean displayAtMouseHoverLocation = false;

	/** Where the mouse last hovered, in absolute coordinates. */
	private org.eclipse.draw2d.geometry.Point hoverLocation;

	/** The viewer's control, followed while the bar shows. */
	private Control control;

	/** Hides the bar once the mouse is over neither the host nor the bar. */
	private final Listener leaveListener = new Listener() {

		public void handleEvent(Event e) {
			// && binds before ||, so the bar hides when the mouse leaves the control, or when the
			// event's control point is over neither the host nor the bar.
			if (e.type == SWT.MouseExit || !isOver(getHostFigure(), e.x, e.y)
				&& !isOver(bar, e.x, e.y))
				hideBar();
		}
	};

	/** Hides the bar when the host moves (or is resized). */
	private final FigureListener moveListener = new FigureListener() {

		public void figureMoved(IFigure source) {
			hideBar();
		}
	};

	/** Shows the bar on hover. */
	private final MouseMotionListener hoverListener = new MouseMotionListener.Stub() {

		public void mouseEntered(MouseEvent me) {
			hoverLocation = me.getLocation();
			// A bar shown at the mouse waits for a hover, so that hoverLocation is where the mouse
			// rests and not where it entered.
			if (!displayAtMouseHoverLocation)
				showBar();
		}

		public void mouseHover(MouseEvent me) {
			hoverLocation = me.getLocation();
			showBar();
		}
	};

	/**
	 * Says whether the host is a connector, whose bar shows where the mouse
	 * hovers over the line.
	 * 
	 * @param isConnector <code>true</code> for a connector
	 */
	public void setHostIsConnector(boolean isConnector) {
		// This only ever turns the mouse placement on; passing false keeps the current setting.
		if (isConnector)
			displayAtMouseHoverLocation = true;
	}

	/**
	 * Sets where the bar shows.
	 * 
	 * @param atMouse <code>true</code> to show it where the mouse hovers,
	 *            <code>false</code> above the host
	 */
	public void setIsDisplayAtMouseHoverLocation(boolean atMouse) {
		displayAtMouseHoverLocation = atMouse;
	}

	/**
	 * Adds the buttons that create elements in the host.
	 */
	protected abstract void fillActionDescriptors();

	/**
	 * @return the buttons added so far (by
	 *         {@link #fillActionDescriptors()}), in order
	 */
	protected List getActionBarDescriptors() {
		return descriptors;
	}

	/**
	 * Adds a button creating an element of a type.
	 * 
	 * @param elementType the type
	 * @param image the button's image
	 */
	protected void addActionBarDescriptor(IElementType elementType,
			Image image) {
		addActionBarDescriptor(elementType, image, new AddUMLActionBarTool(
			getHost(), elementType), null);
	}

	/**
	 * Adds a button creating an element of a type, with a tool tip.
	 * 
	 * @param elementType the type
	 * @param image the button's image
	 * @param tooltip the button's tool tip, or <code>null</code>
	 */
	protected void addActionBarDescriptor(IElementType elementType,
			Image image, String tooltip) {
		addActionBarDescriptor(elementType, image, new AddUMLActionBarTool(
			getHost(), elementType), tooltip);
	}

	/**
	 * Tells whether an element is a visualized one (not of the modeling
	 * kind), which gets no buttons.
	 * 
	 * @param element the host's element
	 * @return whether the element is not of the modeling kind
	 */
	protected boolean checkIsVisualizerObject(EObject element) {
		return !MObjectType.MODELING.equals(EObjectUtil.getType(element));
	}

	/**
	 * Adds a button running a tool.
	 * 
	 * @param elementType the type the tool creates
	 * @param image the button's image
	 * @param tool the tool run by a click
	 * @param tooltip the button's tool tip, or <code>null</code>
	 */
	protected void addActionBarDescriptor(IElementType elementType,
			Image image, DragTracker tool, String tooltip) {
		descriptors.add(new Object[] {elementType, image, tool, tooltip});
	}

	/**
	 * Starts following the mouse over the host.
	 */
	public void activate() {
		super.activate();
		getHostFigure().addMouseMotionListener(hoverListener);
		getHostFigure().addFigureListener(moveListener);
	}

	/**
	 * Stops following the mouse and hides the bar.
	 */
	public void deactivate() {
		// The listeners go first, so that no hover can show the bar again once it is hidden.
		getHostFigure().removeMouseMotionListener(hoverListener);
		getHostFigure().removeFigureListener(moveListener);
		hideBar();
		super.deactivate();
	}

	/**
	 * Shows the bar above the host.
	 */
	protected void showBar() {
		// At most one bar shows at a time. Without a viewer there is no layer to draw in and no
		// control to follow.
		if (bar != null || getHost().getViewer() == null)
			return;
		// The buttons are rebuilt on every show, so they can follow the host's current state;
		// clearing first keeps them from piling up.
		descriptors.clear();
		fillActionDescriptors();
		// With no buttons there is no bar, and no listener is added to the control.
		if (descriptors.isEmpty())
			return;
		// The bar lives in the handle layer, so its buttons are drawn above the shapes and are
		// found as handles.
		IFigure layer = LayerManager.Helper.find(getHost()).getLayer(
			LayerConstants.HANDLE_LAYER);
		bar = new Figure();
		bar.setLayoutManager(new FlowLayout(true));
		bar.setBorder(new LineBorder(1));
		for (Iterator i = descriptors.iterator(); i.hasNext();) {
			// Entries are {type, image, tool, tool tip}, as added by addActionBarDescriptor.
			final Object[] d = (Object[]) i.next();
			ButtonHandle button = new ButtonHandle((Image) d[1],
				(DragTracker) d[2]);
			if (d[3] != null)
				button.setToolTip(new Label((String) d[3]));
			bar.add(button);
		}
		Dimension size = bar.getPreferredSize();
		if (displayAtMouseHoverLocation && hoverLocation != null) {
			// Copied so that the translations leave hoverLocation itself unchanged.
			org.eclipse.draw2d.geometry.Point p = hoverLocation.getCopy();
			getHostFigure().translateToAbsolute(p);
			layer.translateToRelative(p);
			// The bar's bottom edge sits at the point: a point (100, 50) and a 60x20 bar give
			// bounds (100, 30, 60, 20).
			bar.setBounds(new Rectangle(p.x, p.y - size.height, size.width,
				size.height));
		} else {
			Rectangle r = getHostFigure().getBounds().getCopy();
			getHostFigure().translateToAbsolute(r);
			layer.translateToRelative(r);
			bar.setBounds(new Rectangle(r.x, r.y - size.height, size.width,
				size.height));
		}
		// Leaving the bar hides it, even when the mouse moves back onto the host; the next hover
		// shows it again.
		bar.addMouseMotionListener(new MouseMotionListener.Stub() {

			public void mouseExited(MouseEvent me) {
				hideBar();
			}
		});
		layer.add(bar);
		// The control is kept, so hideBar removes the listeners from the same control they were
		// added to.
		control = getHost().getViewer().getControl();
		control.addListener(SWT.MouseMove, leaveListener);
		control.addListener(SWT.MouseExit, leaveListener);
	}

	/**
	 * Hides the bar while the host is dragged.
	 */
	public void showSourceFeedback(Request request) {
		hideBar();
	}

	/**
	 * @return whether a point of the viewer's control is over a figure
	 */
	private static boolean isOver(IFigure figure, int x, int y) {
		org.eclipse.draw2d.geometry.Point p = new org.eclipse.draw2d.geometry.Point(
			x, y);
		figure.translateToRelative(p);
		return figure.containsPoint(p);
	}

	/**
	 * Hides the bar.
	 */
	protected void hideBar() {
		// hideBar may be called again, or with no bar shown, as deactivate and the move listener
		// do.
		if (bar != null && bar.getParent() != null)
			bar.getParent().remove(bar);
		bar = null;
		// SWT throws when a disposed widget is used, so a disposed control is only forgotten.
		if (control != null && !control.isDisposed()) {
			control.removeListener(SWT.MouseMove, leaveListener);
			control.removeListener(SWT.MouseExit, leaveListener);
		}
		control = null;
	}

	/**
	 * A button of the bar: an image whose drag tracker is the button's
	 * tool.
	 */
	private class ButtonHandle
		extends AbstractHandle {

		/** The tool. */
		private final DragTracker tool;

		ButtonHandle(Image image, DragTracker tool) {
			// A host that is not a GraphicalEditPart gives the handle no owner.
			super(ActionBarEditPolicy.this.getHost() instanceof org.eclipse.gef.GraphicalEditPart ? (org.eclipse.gef.GraphicalEditPart) ActionBarEditPolicy.this
				.getHost()
				: null, new org.eclipse.draw2d.Locator() {

				// This does nothing because the bar's FlowLayout places the buttons.
				public void relocate(IFigure target) {
					// placed by the bar's layout
				}
			});
			this.tool = tool;
			setLayoutManager(new org.eclipse.draw2d.StackLayout());
			ImageFigure imageFigure = new ImageFigure(image);
			add(imageFigure);
			// A 2-pixel margin on each side: a 16x16 image gives a 20x20 button, and no image
			// gives 16x16.
			setPreferredSize(image == null ? new Dimension(16, 16)
				: new Dimension(image.getBounds().width + 4, image
					.getBounds().height + 4));
		}

		protected DragTracker createDragTracker() {
			return tool;
		}

		/**
		 * The button, not its image, is the figure under the mouse, so that
		 * the viewer finds it as a handle.
		 */
		public IFigure findFigureAt(int x, int y, TreeSearch search) {
			// The image child is never returned, so mouse events reach the button's drag tracker.
			return containsPoint(x, y) && search.accept(this) ? this : null;
		}
	}
}
