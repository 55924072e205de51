/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * Thrown when a reported status stops the work.
 */
public class StatusException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Status status;

	/**
	 * @param status the status that stops the work
	 */
	public StatusException(Status status) {
		super(status.getMessage(), status.getThrowable());
		this.status = status;
	}

	/** @return the status that stopped the work */
	public Status getStatus() {
		return status;
	}
}
