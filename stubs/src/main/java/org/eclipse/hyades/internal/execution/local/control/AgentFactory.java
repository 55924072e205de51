/*
 * Stand-in for the Hyades/TPTP agent controller client factory
 * (org.eclipse.hyades.internal.execution.local.control.AgentFactory): agents of processes that
 * an agent controller is to start; they stay inactive, as no agent controller runs here.
 */
package org.eclipse.hyades.internal.execution.local.control;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.internal.execution.local.common.DataProcessor;

/**
 * Makes the agents of a process.
 */
public class AgentFactory {

	private AgentFactory() {
	}

	/**
	 * @return the agent of the name and type in the process
	 */
	public static Agent createAgent(Process process, String name, String type) {
		Agent agent = new ProcessAgent(name, type);
		if (process instanceof ProcessFactory.ControlledProcess)
			((ProcessFactory.ControlledProcess) process).addAgent(agent);
		return agent;
	}

	/**
	 * An agent of a process not started yet.
	 */
	static class ProcessAgent implements Agent {

		private final String name;

		private final String type;

		private final List listeners = new ArrayList();

		private AgentConfiguration configuration;

		private boolean autoAttach;

		private String profileFile;

		ProcessAgent(String name, String type) {
			this.name = name;
			this.type = type;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public void addAgentListener(AgentListener listener) {
			listeners.add(listener);
		}

		public void setAutoAttach(boolean autoAttach) {
			this.autoAttach = autoAttach;
		}

		public void attach() throws InactiveAgentException, InactiveProcessException {
			throw new InactiveAgentException();
		}

		public void startMonitoring(DataProcessor processor) throws InactiveAgentException {
			throw new InactiveAgentException();
		}

		public boolean isActive() {
			return false;
		}

		public AgentConfiguration getConfiguration() {
			return configuration;
		}

		public void setConfiguration(AgentConfiguration configuration) {
			this.configuration = configuration;
		}

		public void setProfileFile(String fileName) {
			this.profileFile = fileName;
		}
	}
}
