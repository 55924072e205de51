package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ReconnectRequest;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticService;

/**
 * Answers semantic requests (wrapped in a {@link SemanticWrapperRequest})
 * with the model command the semantic service gives; reconnecting a
 * relationship asks the reorient hooks.
 */
public class SemanticEditPolicy
	extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (request instanceof SemanticWrapperRequest)
			return getSemanticCommand(((SemanticWrapperRequest) request)
				.getSemanticRequest());
		if (RequestConstants.REQ_RECONNECT_SOURCE.equals(request.getType())
			&& request instanceof ReconnectRequest)
			return getReorientRelationshipSourceCommand((ReconnectRequest) request);
		if (RequestConstants.REQ_RECONNECT_TARGET.equals(request.getType())
			&& request instanceof ReconnectRequest)
			return getReorientRelationshipTargetCommand((ReconnectRequest) request);
		return null;
	}

	public boolean understandsRequest(Request request) {
		return request instanceof SemanticWrapperRequest
			|| RequestConstants.REQ_RECONNECT_SOURCE.equals(request.getType())
			|| RequestConstants.REQ_RECONNECT_TARGET.equals(request.getType());
	}

	/**
	 * Returns the semantic service's command for a request.
	 * 
	 * @param semRequest the request
	 * @return the command, or <code>null</code> if no provider has one
	 */
	protected Command getSemanticCommand(SemanticRequest semRequest) {
		ICommand command = SemanticService.getInstance().getCommand(
			semRequest);
		return command == null ? null : new EtoolsProxyCommand(command);
	}

	/**
	 * @param request moves the source end of a relationship
	 * @return the command; none by default
	 */
	protected Command getReorientRelationshipSourceCommand(
			ReconnectRequest request) {
		return null;
	}

	/**
	 * @param request moves the target end of a relationship
	 * @return the command; none by default
	 */
	protected Command getReorientRelationshipTargetCommand(
			ReconnectRequest request) {
		return null;
	}

	/**
	 * @param request moves the source end of a reference relationship
	 * @return the command; none by default
	 */
	protected Command getReorientRefRelationshipSourceCommand(
			ReconnectRequest request) {
		return null;
	}

	/**
	 * @param request moves the target end of a reference relationship
	 * @return the command; none by default
	 */
	protected Command getReorientRefRelationshipTargetCommand(
			ReconnectRequest request) {
		return null;
	}
}
