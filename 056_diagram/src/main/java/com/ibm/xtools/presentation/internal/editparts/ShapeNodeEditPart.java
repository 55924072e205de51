package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DropRequest;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.DefaultSizeNodeFigure;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editpolicies.GraphicalNodeEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a shape that connections attach to: its figure is a
 * {@link NodeFigure}, which owns the anchors.
 */
public abstract class ShapeNodeEditPart
	extends ShapeEditPart
	implements INodeEditPart {

	/**
	 * Creates an edit part for a shape view.
	 * 
	 * @param view the view
	 */
	public ShapeNodeEditPart(IView view) {
		super(view);
	}

	/**
	 * Connectors are drawn from and to the shape (under the role that the
	 * shapes with their own node policy replace); the relationship that a
	 * connector stands for is made by the semantic service, asked through the
	 * shape.
	 */
	protected void createDefaultEditPolicies() {
		// The parent's policies go in first, so the policies installed below replace any the
		// parent put under the same roles.
		super.createDefaultEditPolicies();
		installEditPolicy("GraphicalNodeEditPolciy", new GraphicalNodeEditPolicy()); //$NON-NLS-1$
		installEditPolicy("SemanticPolicy", new SemanticEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * The figure is the node figure.
	 */
	protected IFigure createFigure() {
		return createNodeFigure();
	}

	/**
	 * Creates the node figure: by default a box of 40 by 40 pixels stacking
	 * its compartments.
	 * 
	 * @return the figure
	 */
	protected NodeFigure createNodeFigure() {
		// 40 is in device pixels, converted to logical units by MapMode, so the default size
		// follows the diagram's mapping mode.
		NodeFigure figure = new DefaultSizeNodeFigure(MapMode.DPtoLP(40),
			MapMode.DPtoLP(40));
		// The layout stacks the shape's compartments inside the node.
		figure.setLayoutManager(new ConstrainedToolbarLayout());
		return figure;
	}

	/**
	 * @return the node figure
	 */
	protected NodeFigure getNodeFigure() {
		// Overrides of createNodeFigure or createFigure must produce a NodeFigure, or every anchor
		// method below fails on this cast.
		return (NodeFigure) getFigure();
	}

	/**
	 * @see INodeEditPart#mapConnectionAnchorToTerminal(ConnectionAnchor)
	 */
	public String mapConnectionAnchorToTerminal(ConnectionAnchor anchor) {
		return getNodeFigure().getConnectionAnchorTerminal(anchor);
	}

	/**
	 * @see INodeEditPart#mapTerminalToConnectionAnchor(String)
	 */
	public ConnectionAnchor mapTerminalToConnectionAnchor(String terminal) {
		return getNodeFigure().getConnectionAnchor(terminal);
	}

	/**
	 * The default anchor.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(
			ConnectionEditPart connection) {
		// Existing connections all attach to the default terminal, whichever connection asks.
		return getNodeFigure().getConnectionAnchor(NodeFigure.DEFAULT_TERMINAL);
	}

	/**
	 * The default anchor.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(
			ConnectionEditPart connection) {
		return getNodeFigure().getConnectionAnchor(NodeFigure.DEFAULT_TERMINAL);
	}

	/**
	 * The anchor at the request's location.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		// Only drop requests carry a location; for any other request null is passed and the figure
		// picks the anchor.
		return getNodeFigure().getSourceConnectionAnchorAt(
			request instanceof DropRequest ? ((DropRequest) request)
				.getLocation() : null);
	}

	/**
	 * The anchor at the request's location.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return getNodeFigure().getTargetConnectionAnchorAt(
			request instanceof DropRequest ? ((DropRequest) request)
				.getLocation() : null);
	}

	/**
	 * @return the view, as a shape view, or <code>null</code> if it is none
	 */
	public IShapeView getShapeView() {
		// Returns null rather than failing when the model is not a shape view.
		return getModel() instanceof IShapeView ? (IShapeView) getModel()
			: null;
	}
}
