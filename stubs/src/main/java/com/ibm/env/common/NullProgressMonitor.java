/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.common;

/**
 * A progress monitor that shows nothing and is never cancelled.
 */
public class NullProgressMonitor implements ProgressMonitor {

	public ProgressMonitor getChildProgressMonitor() {
		return this;
	}

	public boolean isCancelRequested() {
		return false;
	}

	public void report(String text) {
	}
}
