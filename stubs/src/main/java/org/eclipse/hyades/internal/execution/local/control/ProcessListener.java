/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.ProcessListener).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * Told when a process of an agent controller starts and ends.
 */
public interface ProcessListener {

	/**
	 * The process started.
	 */
	void processLaunched(Process process);

	/**
	 * The process ended.
	 */
	void processExited(Process process);
}
