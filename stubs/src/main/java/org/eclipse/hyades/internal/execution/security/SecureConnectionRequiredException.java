/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.security.SecureConnectionRequiredException).
 */
package org.eclipse.hyades.internal.execution.security;

/**
 * Thrown when the connection to an agent controller is refused.
 */
public class SecureConnectionRequiredException extends Exception {

	private static final long serialVersionUID = 1L;

	public SecureConnectionRequiredException() {
	}

	public SecureConnectionRequiredException(String message) {
		super(message);
	}
}
