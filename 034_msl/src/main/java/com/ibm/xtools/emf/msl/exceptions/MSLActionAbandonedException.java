package com.ibm.xtools.emf.msl.exceptions;

import org.eclipse.core.runtime.IStatus;

/**
 * An MSL-specific exception wrapping a cancellation status.
 * 
 */
public class MSLActionAbandonedException
	extends MSLCheckedException {

	/**
	 * The cancellation status.
	 */
	private final IStatus status;
	
	/**
	 * Initializes me with my status message, as well as a cancel status.
	 * 
	 * @param status the cancellation status
	 */
	public MSLActionAbandonedException(IStatus status) {
		// The status message becomes the exception message; a null status fails here with a
		// NullPointerException.
		this(status.getMessage(), status);
	}
	
	/**
	 * Initializes me with a message, as well as a cancel status.
	 * 
	 * @param message a detailed message describing the exception
	 * @param status the cancellation status
	 */
	public MSLActionAbandonedException(String message, IStatus status) {
		super(message);
		
		// Kept as given so callers can read severity and code after catching.
		this.status = status;
	}
	
	/**
	 * Queries the cancellation status.
	 * 
	 * @return the abandoned action's status
	 */
	public final IStatus getStatus() {
		return status;
	}
}
