/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * Reports the progress of commands.
 */
public interface ProgressMonitor {

	/** @return a monitor for a part of the work, or null */
	ProgressMonitor getChildProgressMonitor();

	/** @return true when the user asked to cancel */
	boolean isCancelRequested();

	/** Reports what is being done. */
	void report(String text);
}
