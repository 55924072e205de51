/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * What commands run in: where they report progress and statuses.
 */
public interface Environment {

	/** @return the monitor of the progress */
	ProgressMonitor getProgressMonitor();

	/** @return the handler of the statuses */
	StatusHandler getStatusHandler();
}
