/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.exception;

/**
 * An archive could not be saved.
 */
public class SaveFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public SaveFailureException(String message) {
		super(message);
	}

	public SaveFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
