package com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions;

/**
 * Thrown when a project cannot be opened with the given user name (and password): the user has to
 * log in.
 */
public class RpLoginRequiredException extends RpException {

	private static final long serialVersionUID = 1L;

	/** The code of this failure. */
	public static final int LOGIN_REQUIRED = 2;

	private final boolean passwdRequired;

	/**
	 * @param message what failed
	 * @param passwdRequired whether the project asks for a password
	 */
	public RpLoginRequiredException(String message, boolean passwdRequired) {
		// Always carries LOGIN_REQUIRED and no cause, so callers can tell it apart by its code as
		// well as by its type.
		super(message, LOGIN_REQUIRED, null);
		this.passwdRequired = passwdRequired;
	}

	/**
	 * @return whether the project asks for a password, rather than just a user from its list
	 */
	public boolean isPasswdRequired() {
		return passwdRequired;
	}
}
