package com.ibm.xtools.emf.msl.exceptions;

/**
 * A general MSL-specific checked exception with an embeddable nested cause.
 * 
 */
public class MSLCheckedException
	extends org.eclipse.gmf.runtime.emf.core.exceptions.MSLCheckedException {
	/**
	 * Initializes me.
	 */
	public MSLCheckedException() {
		super();
	}

	/**
	 * Initializes me with a message.
	 * 
	 * @param message a detailed message describing the exception
	 */
	public MSLCheckedException(String message) {
		super(message);
	}

	/**
	 * Initializes me with a message and cause exception.
	 * 
	 * @param message a detailed message describing the exception
	 * @param cause a nested cause exception
	 */
	public MSLCheckedException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Initializes me with a cause exception.
	 * 
	 * @param cause a nested cause exception
	 */
	public MSLCheckedException(Throwable cause) {
		// With only a cause, the message defaults to cause.toString(); a null cause gives a null
		// message instead of failing.
		this(cause == null ? null : cause.toString(), cause);
	}
}
