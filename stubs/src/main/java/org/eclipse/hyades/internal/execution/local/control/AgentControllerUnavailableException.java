/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.AgentControllerUnavailableException).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * Thrown by the agent controller client.
 */
public class AgentControllerUnavailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public AgentControllerUnavailableException() {
	}

	public AgentControllerUnavailableException(String message) {
		super(message);
	}
}
