/*
 * Builds the command that opens the sequence diagram of the interaction an interaction occurrence
 * refers to. getOpenCommand goes from the target edit part's view to its semantic element, reads
 * refersTo, resolves that reference when it is a proxy or an Interaction, and wraps an executable
 * OpenSequenceDiagramCommand in an EtoolsProxyCommand. If any step fails, the result stays null
 * and no open command is offered.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.OpenDiagramCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.OpenSequenceDiagramCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionOccurrence;

/**
 * Open diagram edit policy used to open the diagram corresponding to a
 * InteractionOccurence
 * 
 * 
 */
public class OpenDiagramEditPolicy
	extends OpenEditPolicy {

	/**
	 * Overridden to return a open command, based on the host elements
	 * interactionOccurence refersTo attribute..
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.OpenEditPolicy#getOpenCommand(org.eclipse.gef.Request)
	 */
	protected Command getOpenCommand(Request request) {
		Command openCommand = null;
		EditPart targetEditPart = getTargetEditPart(request);
		if (targetEditPart instanceof IGraphicalEditPart) {
			IGraphicalEditPart editPart = (IGraphicalEditPart) targetEditPart;
			// The view's semantic element may fail to resolve; when it is null the method returns
			// null.
			EObject element = editPart.getView().resolveSemanticElement();
			if (element != null) {
				InteractionOccurrence interactionOccurrence = (InteractionOccurrence) element;
				EObject object = interactionOccurrence.getRefersTo();
				if ((object != null && object.eIsProxy())
					|| object instanceof Interaction) {
					// Resolution can still come back null, so the result is checked again before a
					// command is built.
					object = ProxyUtil.resolve((InternalEObject) object);
					if (object != null) {
						OpenDiagramCommand openDiagramCommand = new OpenSequenceDiagramCommand(
							object);
						// Only an executable open command is wrapped; otherwise openCommand stays
						// null.
						if (openDiagramCommand.isExecutable()) {

							openCommand = new EtoolsProxyCommand(
								openDiagramCommand);
						}
					}
				}
			}
		}
		return openCommand;
	}

}
