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

	/**
	 * Sets the working directory of the process.
	 */
	void setLocation(String location);

	/**
	 * Sets the program the process runs.
	 */
	void setExecutable(String executable);

	/**
	 * Sets the arguments of the program.
	 */
	void setParameters(String parameters);

	/**
	 * Adds a variable to the environment of the process.
	 */
	void addEnvironmentVariable(Variable variable);

	/**
	 * Adds a listener told when the process starts and ends.
	 */
	void addProcessListener(ProcessListener listener);

	/**
	 * Starts the process through the agent controller of its node.
	 */
	void launch() throws NotConnectedException;
}
