package com.ibm.xtools.viz.ui.internal.notationprovider;

/**
 * This exception can be thrown while loading or saving a file following the EMF Notation model
 * from.
 */
public class EmfNotationException
	extends Exception {

	/**
	 * Create a new Exception wrapped with the specified Throwable
	 * 
	 * @param cause the thrown exception
	 */
	public EmfNotationException(Throwable cause) {
		// Only wraps a cause; the message comes from the wrapped throwable.
		super(cause);
	}
}
