package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.SequenceDiagramDragDropEditPolicy;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Edit part of the sequence diagram canvas.
 */
public class SequenceDiagramEditPart
		extends MachineDiagramEditPart {

	/**
	 * Constructor
	 * @param diagramView sequence diagram view
	 */
	public SequenceDiagramEditPart(IDiagramView diagramView) {
		super(diagramView);
	}

	/**
	 * Creates drag and drop for the diagram 
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		// Installed after the inherited policies so the sequence drag-and-drop policy is the one
		// stored under this key.
		installEditPolicy("DragDropPolicy", //$NON-NLS-1$
				new SequenceDiagramDragDropEditPolicy());

	}

	public Command getCommand(Request request) {
		// If create of fragment is requested on the desktop-canvas
		// delegate the creation request to the interaction border.
		if ((request.getType() == "create child") //$NON-NLS-1$
				&& getChildren().size() > 0
				&& getChildren().get(0) instanceof InteractionEditPart) {
			InteractionEditPart interactionEditPart = (InteractionEditPart) getChildren()
					.get(0);
			if (interactionEditPart.getShapeCompartmentEditPart() instanceof InteractionCompartmentEditPart) {
				return interactionEditPart.getShapeCompartmentEditPart().getCommand(request);
			}
		}
		// Other connector and view-with-element creation on the canvas is refused, so elements are
		// only created inside the interaction.
		if (request instanceof CreateConnectorViewAndElementRequest
				|| request instanceof CreateConnectorViewRequest
				|| request instanceof CreateViewAndElementRequest)
			return null;
		else
			return super.getCommand(request);

	}

}
