/*
 * Edit part for an interaction gate that adjusts the superclass gate figure and refuses to be
 * moved, resized, deleted or semantically destroyed. When it activates, it restarts the canonical
 * edit policy of its parent interaction's shape compartment, if that compartment is canonical.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.editparts.GateEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.figures.GateFigure;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.util.DrawConstant;
import com.ibm.xtools.presentation.internal.view.IShapeView;

import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;

/**
 * Edit part for an interaction gate
 */
public class InteractionGateEditPart extends GateEditPart {
	
	/**
	 * Constructor
	 * @param v Shape view
	 */
	public InteractionGateEditPart(IShapeView v) {
		super(v);
	}
	
 	/*
 	 * @see com.ibm.xtools.presentation.internal.editparts.GateEditPart#createNodeFigure()
 	 */
 	protected NodeFigure createNodeFigure() {
 		// Settings are applied only when the superclass figure is a GateFigure; any other figure
 		// is returned unchanged.
 		NodeFigure fig = super.createNodeFigure();
 		
 		if (fig instanceof GateFigure) {
 			 GateFigure gate = (GateFigure)fig;
 			 gate.setSize(265, 265);
 			 // Offsets the gate horizontally only, with zero vertical offset, and makes the west
 			 // side its preferred side.
 			 gate.setGateOffset(new Dimension(132, 0));
 			 gate.setPreferredSide(DrawConstant.WEST);
 			 gate.setBorder(new LineBorder(4));
 		}
		
 		return fig;
 	}
 	
 	/*
 	 * @see com.ibm.xtools.presentation.internal.editparts.GateEditPart#activate()
 	 */
	public void activate() {
		super.activate();
		
		// Both casts require the parent to be an InteractionEditPart whose shape compartment is an
		// InteractionCompartmentEditPart.
		InteractionEditPart parent = (InteractionEditPart)getParent();
		InteractionCompartmentEditPart shapeComp = 
			(InteractionCompartmentEditPart)parent.getShapeCompartmentEditPart();

		// Nothing is done when the compartment is not canonical or has no policy installed under
		// the "Canonical" role.
		if (shapeComp.isCanonical()) {
			CanonicalEditPolicy policy = (CanonicalEditPolicy)shapeComp.getEditPolicy("Canonical"); //$NON-NLS-1$
			if (policy != null) {
				// Deactivating and then reactivating restarts the policy once this gate has become
				// active.
				policy.deactivate();
				policy.activate();
			}			
		}
	}
	
	/**
	 * Disallows semantic destroy, move, delete and resize requests;
	 * all other requests go to the superclass.
	 * @see com.ibm.xtools.presentation.internal.editparts.GateEditPart#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		
		// The type strings are compared with == against the literals, so a match depends on the
		// same string instances being used; a semantic wrapper around a destroy request is
		// refused.
		if (request.getType() == "wrap semantic request" && //$NON-NLS-1$
			request instanceof SemanticWrapperRequest &&
			((SemanticWrapperRequest)request).getSemanticRequest().getRequestType() == "destroy_element") { //$NON-NLS-1$
			// Don't allow semantic destroy
			return UnexecutableCommand.INSTANCE;			
		}
		// Don't allow moving, resizing or deleting either
		if (request.getType() != RequestConstants.REQ_MOVE &&
			request.getType() != RequestConstants.REQ_DELETE && 
			request.getType() != RequestConstants.REQ_RESIZE &&
			request.getType() != RequestConstants.REQ_RESIZE_CHILDREN &&
			request.getType() != RequestConstants.REQ_MOVE_CHILDREN) {
			
			// Any type other than the five listed goes to the superclass, for example a request to
			// open or edit the gate.
			return super.getCommand(request);
		}
		else {
			// Returning UnexecutableCommand rather than null marks the request as handled but not
			// executable.
			return UnexecutableCommand.INSTANCE;
		}		
	}				
}
