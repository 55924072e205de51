/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.security.LoginFailedException).
 */
package org.eclipse.hyades.internal.execution.security;

/**
 * Thrown when the connection to an agent controller is refused.
 */
public class LoginFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoginFailedException() {
	}

	public LoginFailedException(String message) {
		super(message);
	}
}
