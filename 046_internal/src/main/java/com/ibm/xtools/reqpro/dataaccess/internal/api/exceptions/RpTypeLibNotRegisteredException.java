package com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions;

/**
 * Thrown when the requirements tool cannot be reached because its programming interface is not
 * installed on this machine.
 */
public class RpTypeLibNotRegisteredException extends RpException {

	private static final long serialVersionUID = 1L;

	/** The code of this failure. */
	public static final int TYPE_LIB_NOT_REGISTERED = 3;

	/**
	 * @param message what failed
	 */
	public RpTypeLibNotRegisteredException(String message) {
		// Always carries TYPE_LIB_NOT_REGISTERED and no cause, so it can be told apart by code.
		super(message, TYPE_LIB_NOT_REGISTERED, null);
	}
}
