/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.security.UntrustedAgentControllerException).
 */
package org.eclipse.hyades.internal.execution.security;

/**
 * Thrown when the connection to an agent controller is refused.
 */
public class UntrustedAgentControllerException extends Exception {

	private static final long serialVersionUID = 1L;

	public UntrustedAgentControllerException() {
	}

	public UntrustedAgentControllerException(String message) {
		super(message);
	}
}
