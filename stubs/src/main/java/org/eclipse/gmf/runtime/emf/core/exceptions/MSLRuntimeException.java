/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core.exceptions;

/**
 * An unchecked exception of the model services layer.
 */
public class MSLRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public MSLRuntimeException() {
		super();
	}

	public MSLRuntimeException(String message) {
		super(message);
	}

	public MSLRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
