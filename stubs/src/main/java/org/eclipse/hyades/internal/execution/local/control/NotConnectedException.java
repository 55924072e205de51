/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.NotConnectedException).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * Thrown by the agent controller client.
 */
public class NotConnectedException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotConnectedException() {
	}

	public NotConnectedException(String message) {
		super(message);
	}
}
