package com.ibm.xtools.emf.msl.exceptions;

/**
 * A general MSL-specific runtime exception with an embeddable nested cause.
 * 
 */
public class MSLRuntimeException
	extends org.eclipse.gmf.runtime.emf.core.exceptions.MSLRuntimeException {
	/**
	 * Initializes me.
	 */
	public MSLRuntimeException() {
		super();
	}

	/**
	 * Initializes me with a message.
	 * 
	 * @param message
	 *            a detailed message describing the exception
	 */
	public MSLRuntimeException(String message) {
		super(message);
	}

	/**
	 * Initializes me with a message and cause exception.
	 * 
	 * @param message
	 *            a detailed message describing the exception
	 * @param cause
	 *            a nested cause exception
	 */
	public MSLRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Initializes me with a cause exception.
	 * 
	 * @param cause
	 *            a nested cause exception
	 */
	public MSLRuntimeException(Throwable cause) {
		// With only a cause, the message defaults to cause.toString(); a null cause yields a null
		// message instead of a NullPointerException.
		this(cause == null ? null : cause.toString(), cause);
	}
}
