package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.ReconnectRequest;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticService;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Answers semantic requests (wrapped in a {@link SemanticWrapperRequest})
 * with the model command the semantic service gives (a destroy request for
 * the host's element where it names none); reconnecting a
 * relationship asks the reorient hooks.
 */
public class SemanticEditPolicy
	extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		// A wrapped semantic request is unwrapped and completed for the host before the semantic
		// service is asked.
		if (request instanceof SemanticWrapperRequest)
			return getSemanticCommand(completeRequest(((SemanticWrapperRequest) request)
				.getSemanticRequest()));
		// Both the type and the class must match. A reconnect-typed request of another class gets
		// null.
		if (RequestConstants.REQ_RECONNECT_SOURCE.equals(request.getType())
			&& request instanceof ReconnectRequest)
			return getReorientRelationshipSourceCommand((ReconnectRequest) request);
		if (RequestConstants.REQ_RECONNECT_TARGET.equals(request.getType())
			&& request instanceof ReconnectRequest)
			return getReorientRelationshipTargetCommand((ReconnectRequest) request);
		return null;
	}

	/**
	 * This must list exactly the requests that getCommand handles.
	 */
	public boolean understandsRequest(Request request) {
		return request instanceof SemanticWrapperRequest
			|| RequestConstants.REQ_RECONNECT_SOURCE.equals(request.getType())
			|| RequestConstants.REQ_RECONNECT_TARGET.equals(request.getType());
	}

	/**
	 * A destroy request that names neither element nor view is for the
	 * element of the host's view, deleted from that view.
	 * 
	 * @param semRequest the request
	 * @return the request for the host
	 */
	protected SemanticRequest completeRequest(SemanticRequest semRequest) {
		// The request is left as is unless it is a destroy naming neither element nor view on a
		// host whose model is a view.
		if (!(semRequest instanceof DestroyElementRequest)
			|| !(getHost().getModel() instanceof IView)
			|| ((DestroyElementRequest) semRequest).getObject() != null
			|| ((DestroyElementRequest) semRequest).getView() != null)
			return semRequest;
		IView view = (IView) getHost().getModel();
		// Naming the host's own view is what makes getSemanticCommand add the view's deletion.
		return new DestroyElementRequest(view.resolveSemanticElement(), view);
	}

	/**
	 * Returns the semantic service's command for a request; an element
	 * destroyed from the host's view takes the view with it, unless its
	 * command is cancelled.
	 * 
	 * @param semRequest the request
	 * @return the command, or <code>null</code> if no provider has one
	 */
	protected Command getSemanticCommand(SemanticRequest semRequest) {
		ICommand command = SemanticService.getInstance().getCommand(
			semRequest);
		// The view deletion runs after the element's command, and only when the destroy names an
		// element and the host's own view (compared by identity). A destroy naming another view
		// removes the element only.
		if (command != null && semRequest instanceof DestroyElementRequest
			&& ((DestroyElementRequest) semRequest).getObject() != null
			&& ((DestroyElementRequest) semRequest).getView() == getHost().getModel())
			command = command.compose(new DeleteCommand((IView) getHost().getModel()));
		// When no provider gives a command, the result is null and the request is not executable.
		return command == null ? null : new EtoolsProxyCommand(command);
	}

	/**
	 * @param request moves the source end of a relationship
	 * @return the command; none by default
	 */
	protected Command getReorientRelationshipSourceCommand(
			ReconnectRequest request) {
		// Subclasses override this. Null makes the reconnect not executable.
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
