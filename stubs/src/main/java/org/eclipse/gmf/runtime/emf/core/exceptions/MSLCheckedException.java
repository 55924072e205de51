/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.emf.core.exceptions;

/**
 * A checked exception of the model services layer.
 */
public class MSLCheckedException extends Exception {

	private static final long serialVersionUID = 1L;

	public MSLCheckedException() {
		super();
	}

	public MSLCheckedException(String message) {
		super(message);
	}

	public MSLCheckedException(String message, Throwable cause) {
		super(message, cause);
	}
}
