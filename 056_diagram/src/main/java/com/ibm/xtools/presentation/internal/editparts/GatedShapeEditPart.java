package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a shape with gates on its boundary (ports, interface
 * gates): its figure is a {@link GatedPaneFigure} around the main figure;
 * gate children go on the gate pane, the others into the main figure.
 */
public abstract class GatedShapeEditPart
	extends ShapeNodeEditPart {

	/**
	 * Creates an edit part for a shape view.
	 * 
	 * @param view the view
	 */
	public GatedShapeEditPart(IView view) {
		super(view);
	}

	/**
	 * The gated pane around the main figure.
	 */
	protected NodeFigure createNodeFigure() {
		// The main figure is made first and wrapped. Subclasses change the shape through
		// createMainFigure, not here.
		return new GatedPaneFigure(createMainFigure());
	}

	/**
	 * Creates the main figure, the one the gates sit on.
	 * 
	 * @return the figure
	 */
	protected NodeFigure createMainFigure() {
		// The superclass node figure, so the default shape is kept.
		return super.createNodeFigure();
	}

	/**
	 * @return the gated pane figure
	 */
	public GatedPaneFigure getGatedPaneFigure() {
		// The cast holds only while createNodeFigure returns a GatedPaneFigure.
		return (GatedPaneFigure) getFigure();
	}

	/**
	 * @return the main figure
	 */
	public IFigure getMainFigure() {
		return getGatedPaneFigure().getElementPane();
	}

	/**
	 * Children go into the main figure.
	 */
	public IFigure getContentPane() {
		// Non-gate children go inside the main figure, not into the pane around it.
		return getMainFigure();
	}

	/**
	 * Gates go on the gate pane.
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if (editPart instanceof GateEditPart)
			return getGatedPaneFigure().getGatePane();
		return super.getContentPaneFor(editPart);
	}

	/**
	 * A gate is placed on the main figure's boundary.
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (childEditPart instanceof GateEditPart
			&& ((GateEditPart) childEditPart).getFigure() instanceof GateFigure) {
			GateFigure gate = (GateFigure) ((GateEditPart) childEditPart)
				.getFigure();
			// The index is not used. The locator is bound to the main figure, so gates follow its
			// boundary.
			getGatedPaneFigure().getGatePane().addGate(gate,
				new GateFigure.GateLocator(gate, getMainFigure()));
		} else {
			// A gate part without a GateFigure is added like any other child.
			super.addChildVisual(childEditPart, index);
		}
	}
}
