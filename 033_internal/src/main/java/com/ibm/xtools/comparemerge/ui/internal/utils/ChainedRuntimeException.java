package com.ibm.xtools.comparemerge.ui.internal.utils;

/**
 * Carries a checked exception out of code that may only throw unchecked
 * ones; the exception is its cause.
 */
public class ChainedRuntimeException
	extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param cause the exception carried
	 */
	public ChainedRuntimeException(Throwable cause) {
		// A null cause gives a null message. Otherwise the cause's message is reused.
		super(cause == null ? null : cause.getMessage(), cause);
	}
}
