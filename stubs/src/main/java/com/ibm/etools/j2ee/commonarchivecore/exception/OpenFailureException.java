/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore.exception;

/**
 * An archive could not be opened.
 */
public class OpenFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public OpenFailureException(String message) {
		super(message);
	}

	public OpenFailureException(String message, Throwable cause) {
		super(message, cause);
	}
}
