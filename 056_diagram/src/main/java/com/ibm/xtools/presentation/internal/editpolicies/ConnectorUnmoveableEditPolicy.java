package com.ibm.xtools.presentation.internal.editpolicies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/**
 * A selection policy for connectors that can be selected but whose ends
 * can't be moved.
 */
public class ConnectorUnmoveableEditPolicy
	extends ConnectionEndpointEditPolicy {

	/**
	 * No reconnection.
	 */
	public Command getCommand(Request request) {
		// Null for every request, whatever its type, so neither end of the connector can be
		// reconnected.
		return null;
	}

	/**
	 * No feedback for reconnection.
	 */
	public void showSourceFeedback(Request request) {
		// the ends don't move
	}
}
