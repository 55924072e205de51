/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * Reports statuses to the user (or to a log, where no one is asked).
 */
public interface StatusHandler {

	/**
	 * Reports a status and asks for one of the choices.
	 * @return the choice made, or null
	 */
	Choice report(Status status, Choice[] choices);

	/**
	 * Reports a status.
	 * @throws StatusException when the status stops the work
	 */
	void report(Status status) throws StatusException;

	/** Reports an error. */
	void reportError(Status status);

	/** Reports an information. */
	void reportInfo(Status status);
}
