package com.ibm.xtools.presentation.internal.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;

import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.figures.ResizableCompartmentFigure;
import com.ibm.xtools.presentation.internal.figures.ShapeCompartmentFigure;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * The edit part of a shape compartment with gates on its boundary: its
 * figure is a {@link GatedPaneFigure} around the compartment figure.
 */
public class GatedCompartmentEditPart
	extends ShapeCompartmentEditPart {

	/**
	 * Creates an edit part for a compartment view.
	 * 
	 * @param view the view
	 */
	public GatedCompartmentEditPart(IView view) {
		super(view);
	}

	/**
	 * The gated pane around a shape compartment figure.
	 */
	protected IFigure createFigure() {
		// The element pane must stay a ShapeCompartmentFigure, because the getters below cast it.
		return new GatedPaneFigure(new ShapeCompartmentFigure(getTitleName()));
	}

	/**
	 * @return the compartment figure inside the gated pane
	 */
	public IFigure getMainFigure() {
		// Throws ClassCastException if createFigure no longer returns a GatedPaneFigure.
		return ((GatedPaneFigure) getFigure()).getElementPane();
	}

	public ResizableCompartmentFigure getCompartmentFigure() {
		return (ResizableCompartmentFigure) getMainFigure();
	}

	public ShapeCompartmentFigure getShapeCompartmentFigure() {
		return (ShapeCompartmentFigure) getMainFigure();
	}

	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		// Gates live in the gate pane. Every other child is placed as the superclass decides.
		if (editPart instanceof GateEditPart)
			return ((GatedPaneFigure) getFigure()).getGatePane();
		return super.getContentPaneFor(editPart);
	}

	/**
	 * A gate is placed on the compartment's boundary.
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (childEditPart instanceof GateEditPart
			&& ((GateEditPart) childEditPart).getFigure() instanceof GateFigure) {
			// The gate's locator follows the compartment figure, not the whole pane. The index is
			// not used for gates.
			GateFigure gate = (GateFigure) ((GateEditPart) childEditPart)
				.getFigure();
			((GatedPaneFigure) getFigure()).getGatePane().addGate(gate,
				new GateFigure.GateLocator(gate, getMainFigure()));
		} else {
			// A gate part whose figure is not a GateFigure is added like any other child.
			super.addChildVisual(childEditPart, index);
		}
	}
}
