/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * A status handler that asks no one: an error stops the work, the rest goes on.
 */
public class NullStatusHandler implements StatusHandler {

	public Choice report(Status status, Choice[] choices) {
		return null;
	}

	public void report(Status status) throws StatusException {
		if (status.getSeverity() == Status.ERROR)
			throw new StatusException(status);
	}

	public void reportError(Status status) {
	}

	public void reportInfo(Status status) {
	}
}
