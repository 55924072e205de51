/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.eclipse;

import com.ibm.env.common.Environment;
import com.ibm.env.common.ProgressMonitor;
import com.ibm.env.common.StatusHandler;
import com.ibm.env.context.TransientResourceContext;

/**
 * The environment of commands run in the workbench without a user interface.
 */
public class ConsoleEclipseEnvironment implements Environment {

	private final ProgressMonitor monitor;

	private final StatusHandler handler;

	/**
	 * @param commandManager the command manager; none is needed here
	 * @param resourceContext how resources are handled
	 * @param monitor the monitor of the progress
	 * @param handler the handler of the statuses
	 */
	public ConsoleEclipseEnvironment(Object commandManager, TransientResourceContext resourceContext, ProgressMonitor monitor, StatusHandler handler) {
		this.monitor = monitor;
		this.handler = handler;
	}

	public ProgressMonitor getProgressMonitor() {
		return monitor;
	}

	public StatusHandler getStatusHandler() {
		return handler;
	}
}
