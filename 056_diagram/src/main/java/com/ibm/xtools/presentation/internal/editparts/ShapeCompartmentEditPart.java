package com.ibm.xtools.presentation.internal.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

import com.ibm.xtools.presentation.internal.editpolicies.XYLayoutEditPolicy;

import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a compartment holding nested shapes on a freeform
 * layer. While the compartment scrolls or collapses, the connectors of the
 * nested shapes whose ends are out of sight are hidden (see
 * {@link ConnectorRefreshMgr}).
 */
public abstract class ShapeCompartmentEditPart
	extends ResizableCompartmentEditPart {

	/** Refreshes the connectors of the nested shapes. */
	private ConnectorRefreshMgr connectorRefreshMgr;

	/** Whether view actions (arrange, ...) apply to the compartment. */
	private boolean supportingViewActions = false;

	/** Refreshes the connectors when the compartment scrolls. */
	private final PropertyChangeListener scrollListener = new PropertyChangeListener() {

		// Fires on any property change of either range model, so each scroll step re-checks every
		// connector of the nested shapes.
		public void propertyChange(PropertyChangeEvent evt) {
			refreshConnectors();
		}
	};

	/**
	 * Creates an edit part for a shape compartment view.
	 * 
	 * @param view the view
	 */
	public ShapeCompartmentEditPart(IView view) {
		super(view);
	}

	/**
	 * The nested shapes are moved and resized where they are dragged.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
	}

	/**
	 * The figure is a shape compartment whose contents are laid out by
	 * {@link #getLayoutManager()}.
	 */
	protected IFigure createFigure() {
		ShapeCompartmentFigure figure = new ShapeCompartmentFigure(
			getTitleName());
		figure.getContentPane().setLayoutManager(getLayoutManager());
		return figure;
	}

	/**
	 * @return the layout of the compartment's contents; by default a
	 *         freeform layout placing the shapes at their stored bounds
	 */
	protected LayoutManager getLayoutManager() {
		return new FreeformLayout();
	}

	/**
	 * @return the shape compartment figure
	 */
	public ShapeCompartmentFigure getShapeCompartmentFigure() {
		return (ShapeCompartmentFigure) getFigure();
	}

	/**
	 * @return the compartment's view
	 */
	public IShapeCompartmentView getShapeCompartmentView() {
		return (IShapeCompartmentView) getModel();
	}

	/**
	 * @param supporting whether view actions apply to the compartment
	 */
	public void setIsSupportingViewActions(boolean supporting) {
		supportingViewActions = supporting;
	}

	/**
	 * @return whether view actions apply to the compartment
	 */
	public boolean isSupportingViewActions() {
		return supportingViewActions;
	}

	/**
	 * Creates the manager refreshing the connectors of the nested shapes.
	 * 
	 * @return the manager
	 */
	protected ConnectorRefreshMgr createConnectorRefreshMgr() {
		return new ConnectorRefreshMgr();
	}

	/**
	 * @return the manager refreshing the connectors of the nested shapes
	 */
	protected ConnectorRefreshMgr getConnectorRefreshMgr() {
		// Made on first use, so an overridden createConnectorRefreshMgr is honoured; one manager
		// serves the edit part for its whole life.
		if (connectorRefreshMgr == null)
			connectorRefreshMgr = createConnectorRefreshMgr();
		return connectorRefreshMgr;
	}

	/**
	 * Shows the connectors whose ends are in sight and hides the others.
	 */
	protected void refreshConnectors() {
		// Scroll or collapse changes can arrive while the part is inactive (a refresh before
		// activation, for one); nothing is walked then.
		if (isActive())
			getConnectorRefreshMgr().refreshConnectors(this);
	}

	/**
	 * Starts following the scrolling.
	 */
	public void activate() {
		// The listeners are added after the parent activates, so refreshConnectors sees the part
		// as active when the first scroll event arrives.
		super.activate();
		Viewport viewport = getCompartmentFigure().getScrollPane()
			.getViewport();
		viewport.getHorizontalRangeModel().addPropertyChangeListener(
			scrollListener);
		viewport.getVerticalRangeModel().addPropertyChangeListener(
			scrollListener);
	}

	/**
	 * Stops following the scrolling.
	 */
	public void deactivate() {
		// The same final listener instance is removed from both range models, matching exactly
		// what activate added, before the parent deactivates.
		Viewport viewport = getCompartmentFigure().getScrollPane()
			.getViewport();
		viewport.getHorizontalRangeModel().removePropertyChangeListener(
			scrollListener);
		viewport.getVerticalRangeModel().removePropertyChangeListener(
			scrollListener);
		super.deactivate();
	}

	/**
	 * Collapsing or expanding refreshes the connectors.
	 */
	protected void setCollapsed(boolean collapsed, boolean isAnimating) {
		super.setCollapsed(collapsed, isAnimating);
		// Runs after the figure collapses or expands, so visibility is judged against the new
		// layout.
		refreshConnectors();
	}

	/**
	 * Shows the connectors of a compartment's nested shapes whose ends are
	 * in sight, and hides the others.
	 */
	public static class ConnectorRefreshMgr {

		/**
		 * Refreshes the connectors of a compartment.
		 * 
		 * @param scep the compartment
		 */
		protected void refreshConnectors(ShapeCompartmentEditPart scep) {
			for (Iterator i = getConnectionNodes(scep).iterator(); i.hasNext();) {
				ConnectionEditPart cep = (ConnectionEditPart) i.next();
				// Both ends must be in sight; a connector whose view is hidden stays hidden even
				// when both ends are in sight.
				boolean visible = isEndVisible(scep, cep.getSource())
					&& isEndVisible(scep, cep.getTarget());
				cep.getFigure().setVisible(visible && cep.getView().isVisible());
			}
		}

		/**
		 * Tells whether a connector end is in sight.
		 */
		private boolean isEndVisible(ShapeCompartmentEditPart scep,
				EditPart end) {
			// Ends that are not graphical parts of this package are treated as in sight, so their
			// connectors are never hidden here.
			if (!(end instanceof IGraphicalEditPart))
				return true;
			IGraphicalEditPart gep = (IGraphicalEditPart) end;
			// Border items count as in sight wherever they are, so their connectors stay shown.
			if (isBorderItem(scep, gep))
				return true;
			IFigure figure = gep.getFigure();
			// The centre stands for the whole end: a shape half scrolled out of sight still counts
			// as in sight while its centre is inside every viewport.
			Point centre = figure.getBounds().getCenter();
			figure.translateToAbsolute(centre);
			return figure.isShowing() && isFigureVisible(figure, centre);
		}

		/**
		 * Tells whether a point of a figure is inside every viewport above
		 * it.
		 * 
		 * @param figure the figure
		 * @param loc the point, in absolute coordinates
		 * @return <code>true</code> if it is in sight
		 */
		protected boolean isFigureVisible(IFigure figure, Point loc) {
			// Starts at the parent, so a viewport that the figure itself is never checked; every
			// enclosing viewport, as in nested compartments, must contain the point.
			for (IFigure f = figure.getParent(); f != null; f = f.getParent()) {
				if (f instanceof Viewport) {
					// Copied so that translating to absolute coordinates works on a rectangle of
					// its own.
					Rectangle area = f.getClientArea().getCopy();
					f.translateToAbsolute(area);
					if (!area.contains(loc))
						return false;
				}
			}
			return true;
		}

		/**
		 * Tells whether a nested part sits on the compartment's border (its
		 * connectors stay in sight); none does by default.
		 * 
		 * @param scep the compartment
		 * @param itemEditPart the nested part
		 * @return <code>true</code> if it is a border item
		 */
		protected boolean isBorderItem(ShapeCompartmentEditPart scep,
				IGraphicalEditPart itemEditPart) {
			return false;
		}

		/**
		 * Returns the connectors attached to the compartment's nested parts
		 * (at any depth), each once.
		 * 
		 * @param scep the compartment
		 * @return the connection edit parts
		 */
		protected List getConnectionNodes(ShapeCompartmentEditPart scep) {
			List result = new ArrayList();
			// Walks the whole subtree; a connector between two nested shapes shows up as a source
			// of one and a target of the other, and addAll keeps just one.
			collect(scep, result);
			return result;
		}

		/**
		 * Collects the connections below a part.
		 */
		private static void collect(EditPart part, List result) {
			for (Iterator i = part.getChildren().iterator(); i.hasNext();) {
				Object child = i.next();
				// Non-graphical children are skipped together with everything below them.
				if (child instanceof org.eclipse.gef.GraphicalEditPart) {
					org.eclipse.gef.GraphicalEditPart gep = (org.eclipse.gef.GraphicalEditPart) child;
					addAll(gep.getSourceConnections(), result);
					addAll(gep.getTargetConnections(), result);
					collect(gep, result);
				}
			}
		}

		/**
		 * Adds the connection edit parts of a list not yet in the result.
		 */
		private static void addAll(List connections, List result) {
			for (Iterator i = connections.iterator(); i.hasNext();) {
				Object c = i.next();
				// Only this package's ConnectionEditPart is kept, since refreshConnectors casts to
				// it; the contains check is linear, so the walk grows with the square of the
				// connector count.
				if (c instanceof ConnectionEditPart && !result.contains(c))
					result.add(c);
			}
		}
	}
}
