/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.Agent).
 */
package org.eclipse.hyades.internal.execution.local.control;

import org.eclipse.hyades.internal.execution.local.common.DataProcessor;

/**
 * An agent running in a process: the host attaches to it, monitors its data and listens to it.
 */
public interface Agent {

	String getName();

	void addAgentListener(AgentListener listener);

	void setAutoAttach(boolean autoAttach);

	void attach() throws InactiveAgentException, InactiveProcessException;

	void startMonitoring(DataProcessor processor) throws InactiveAgentException;

	boolean isActive();

	/**
	 * @return the configuration the agent gets when it attaches, or <code>null</code>
	 */
	AgentConfiguration getConfiguration();

	/**
	 * Sets the configuration the agent gets when it attaches.
	 */
	void setConfiguration(AgentConfiguration configuration);

	/**
	 * Makes the agent write its data to the file instead of sending it.
	 */
	void setProfileFile(String fileName);
}
