package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ConnectorLabelsEditPolicy;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.util.DrawConstant;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.AdornmentVisibilityEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.figures.InterfaceProvidedFigure;

import org.eclipse.draw2d.IFigure;

/**
 * EditPart controller for the interface component lollipop.
 */
public class InterfaceProvidedEditPart
	extends GateEditPart {

	/**
	 * Creates a new InterfaceProvidedEditPart.
	 * 
	 * @param view view for this controller.
	 */
	public InterfaceProvidedEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Gets the appropriate content pane for the given edit part. Label edit parts are
	 * added to the gate pane, all others use the normal gated pane (the default
	 * function).
	 * 
	 * @param editPart - the edit part to add to a container.
	 * @return the content pane for the edit part.
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		// Label edit parts go into the gate pane so that labels move with the gate instead of
		// sitting in the content area.
		if (editPart instanceof UMLLabelEditPart) {
			/* Label edit parts get added to the gate pane. */
			return getGatedPaneFigure().getGatePane();
		} else {
			return super.getContentPaneFor(editPart);
		}
	}

	/**
	 * Creates a new lollipop figure as the node figure.
	 */
	protected NodeFigure createNodeFigure() {
		/* Get the EditPart controlling the Part to which this component is attached */
		GraphicalEditPart parentEP = (GraphicalEditPart) getParent();
		IFigure parentFigure = parentEP.getFigure();
		// WEST is used when the parent is not a gate figure; the required interface uses EAST, so
		// the two face opposite ways by default.
		DrawConstant parentSide = DrawConstant.WEST;
		/* Only set the gate side if the parent figure is a gated pane */
		if (parentFigure instanceof GateFigure) {
			/* Get the gate side from the parent figure. */
			parentSide = ((GateFigure) parentFigure).getCurrentSide();
		}
		/* Create a gated pane for this figure */
		GatedPaneFigure gpf = new GatedPaneFigure(
			new InterfaceProvidedFigure(parentSide));
		return gpf;
	}

	/**
	 * Installs edit policies for the component edit part.
	 */
	protected void createDefaultEditPolicies() {
		/* Install the default editpolicies for a gated port. */
		super.createDefaultEditPolicies();

		/* Install a policy for managing connector labels. */
		installEditPolicy("ConnectorLabels", //$NON-NLS-1$
			new ConnectorLabelsEditPolicy());
		// Under the key "ComponentEditPolicy" it installs an adornment visibility policy,
		// replacing any policy the superclass installed under that key.
		installEditPolicy("ComponentEditPolicy", //$NON-NLS-1$
			new AdornmentVisibilityEditPolicy());
	}
	
}
