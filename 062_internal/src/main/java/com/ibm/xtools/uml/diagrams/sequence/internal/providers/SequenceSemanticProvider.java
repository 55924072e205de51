package com.ibm.xtools.uml.diagrams.sequence.internal.providers;

import org.eclipse.uml2.Lifeline;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.uml.diagram.internal.providers.UMLDiagramSemanticProvider;
import com.ibm.xtools.uml.diagrams.sequence.internal.commands.CreateMessage20Command;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.CreateMessageElementRequest;

/**
 * Creates the messages that the sequence diagram's message tools ask for
 * between two lifelines, with their send and receive events at the indexes
 * and in the fragment container that the tools put on the request.
 */
public class SequenceSemanticProvider
	extends UMLDiagramSemanticProvider {

	/**
	 * Only the message requests of the sequence tools are taken, and only
	 * between lifelines.
	 */
	protected boolean supportsCreateRelationshipElementRequest(
			CreateRelationshipElementRequest semanticRequest, boolean sourceOnly) {
		// With sourceOnly the target is not checked, so a request can be taken while only its
		// source is known. Otherwise both ends must be lifelines.
		return semanticRequest instanceof CreateMessageElementRequest
			&& semanticRequest.getSource() instanceof Lifeline
			&& (sourceOnly || semanticRequest.getTarget() instanceof Lifeline);
	}

	protected ICommand getCreateRelationshipElementCommand(
			CreateRelationshipElementRequest semanticRequest) {
		CreateMessageElementRequest request = (CreateMessageElementRequest) semanticRequest;
		// The send and receive indexes and the fragment container pass from the tool's request to
		// the command unchanged.
		CreateMessage20Command command = new CreateMessage20Command(
			getCreateCommandLabel(request.getElementType()), request.getElementType(),
			request.getSendIndex(), request.getReceiveIndex(), request.getFragmentContainer());
		command.setSourceElement(request.getSource());
		command.setTargetElement(request.getTarget());
		return command;
	}
}
