/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.Process).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * A process known to an agent controller.
 */
public interface Process {

	String getProcessId();

	/**
	 * Returns the agent of that name in this process, or null.
	 */
	Agent getAgent(String name);
}
