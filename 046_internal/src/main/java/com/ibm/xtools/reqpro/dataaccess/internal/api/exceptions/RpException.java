package com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions;

/**
 * A failure of the requirements data-access layer or of the requirements tool behind it.
 */
public class RpException extends Exception {

	private static final long serialVersionUID = 1L;

	/** The code of failures that have no code of their own. */
	public static final int GENERAL_ERROR = 1;

	/**
	 * Passed on as the code of the status that reports the failure; the subclasses use 2 and 3,
	 * while GENERAL_ERROR is 1.
	 */
	private final int code;

	/**
	 * @param message what failed
	 */
	public RpException(String message) {
		// The short constructors always give GENERAL_ERROR; another code comes only through the
		// full constructor.
		this(message, GENERAL_ERROR, null);
	}

	/**
	 * @param message what failed
	 * @param cause the failure underneath
	 */
	public RpException(String message, Throwable cause) {
		this(message, GENERAL_ERROR, cause);
	}

	/**
	 * @param message what failed
	 * @param code the failure's code
	 * @param cause the failure underneath, or null
	 */
	public RpException(String message, int code, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	/**
	 * @return the failure's code, used as the code of the status that reports it
	 */
	public int getCode() {
		return code;
	}
}
