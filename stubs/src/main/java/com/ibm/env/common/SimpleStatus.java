/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * A status with an id, a message, a severity and an optional exception.
 */
public class SimpleStatus implements Status {

	private final String id;

	private final String message;

	private final int severity;

	private final Throwable throwable;

	/**
	 * A success.
	 * @param id the id of the status
	 */
	public SimpleStatus(String id) {
		this(id, "", OK, null); //$NON-NLS-1$
	}

	/**
	 * @param id the id of the status
	 * @param message the message
	 * @param severity the severity
	 */
	public SimpleStatus(String id, String message, int severity) {
		this(id, message, severity, null);
	}

	/**
	 * @param id the id of the status
	 * @param message the message
	 * @param severity the severity
	 * @param throwable the exception behind the status
	 */
	public SimpleStatus(String id, String message, int severity, Throwable throwable) {
		this.id = id;
		this.message = message;
		this.severity = severity;
		this.throwable = throwable;
	}

	public int getSeverity() {
		return severity;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	public String toString() {
		return id + "[" + severity + "] " + message; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
