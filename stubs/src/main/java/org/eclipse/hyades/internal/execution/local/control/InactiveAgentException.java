/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.InactiveAgentException).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * Thrown by the agent controller client.
 */
public class InactiveAgentException extends Exception {

	private static final long serialVersionUID = 1L;

	public InactiveAgentException() {
	}

	public InactiveAgentException(String message) {
		super(message);
	}
}
