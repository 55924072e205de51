/*
 * Lets an interaction be dropped on a sequence diagram only when the diagram is still empty and
 * belongs to that same interaction. In that case the inherited drop handling builds the command.
 * Every other case returns null, so no drop command is offered.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editpolicies.MachineDiagramDragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.SequenceDiagramEditPart;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Interaction;

/**
 * A drag drop edit policy for the sequence diagram.
 * 
 * 
 */
public class SequenceDiagramDragDropEditPolicy
	extends MachineDiagramDragDropEditPolicy {

	/**
	 * Overridden; dropped object must be the diagram's own interaction to be
	 * dropped on an empty Diagram.
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.MachineDiagramDragDropEditPolicy#getDropObjectsCommand(com.ibm.xtools.presentation.internal.requests.DropObjectsRequest)
	 */
	public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {
		SequenceDiagramEditPart part = (SequenceDiagramEditPart) getHost();
		// A missing host is refused at once, and so is a drop of zero objects or of several.
		if (part == null || dropRequest.getObjects().size() != 1)
			return null;
		EObject element = (EObject) dropRequest.getObjects().get(0);
		if (!(element instanceof Interaction))
			return null;
		EObject host = part.getView().getNotationView();
		if (host instanceof Diagram) {
			Diagram diagram = (Diagram) host;
			// A diagram that already has child views takes no drop.
			if (diagram.getChildren().size() > 0)
				return null;
			Interaction interaction = (Interaction) element;
			// This is an identity check. The diagram's element is resolved first, so a proxy
			// reference still matches the dropped interaction.
			if (interaction == ProxyUtil.resolve((InternalEObject) diagram
				.getElement())) {
				return super.getDropObjectsCommand(dropRequest);
			} else {
				return null;
			}
		}
		return null;
	}
}
