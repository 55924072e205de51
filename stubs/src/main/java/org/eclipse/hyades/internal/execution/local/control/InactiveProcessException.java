/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.InactiveProcessException).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * Thrown by the agent controller client.
 */
public class InactiveProcessException extends Exception {

	private static final long serialVersionUID = 1L;

	public InactiveProcessException() {
	}

	public InactiveProcessException(String message) {
		super(message);
	}
}
