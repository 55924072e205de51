package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/**
 * Answers the open request (a double click) with the command that
 * {@link #getOpenCommand(Request)} returns.
 */
public abstract class OpenEditPolicy
	extends GraphicalEditPolicy {

	/**
	 * Returns the command that opens the host.
	 * 
	 * @param request the open request
	 * @return the command, or <code>null</code>
	 */
	protected abstract Command getOpenCommand(Request request);

	public Command getCommand(Request request) {
		// Only REQ_OPEN reaches getOpenCommand. Every other request gets null, so subclasses need
		// not check the type.
		if (understandsRequest(request))
			return getOpenCommand(request);
		return null;
	}

	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_OPEN.equals(request.getType());
	}
}
