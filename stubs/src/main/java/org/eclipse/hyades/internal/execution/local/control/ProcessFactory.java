/*
 * Stand-in for the Hyades/TPTP agent controller client factory
 * (org.eclipse.hyades.internal.execution.local.control.ProcessFactory). No agent controller runs
 * on this machine: a process made here keeps its settings, and launching it fails because its node
 * is not connected.
 */
package org.eclipse.hyades.internal.execution.local.control;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the processes an agent controller is to start.
 */
public class ProcessFactory {

	private ProcessFactory() {
	}

	/**
	 * @return a process to start on the node
	 */
	public static Process createProcess(Node node) {
		return new ControlledProcess(node);
	}

	/**
	 * A process to start through the agent controller of a node.
	 */
	static class ControlledProcess implements Process {

		private final Node node;

		private final Map agents = new HashMap();

		private final List environment = new ArrayList();

		private final List listeners = new ArrayList();

		private String location;

		private String executable;

		private String parameters;

		ControlledProcess(Node node) {
			this.node = node;
		}

		public String getProcessId() {
			return null;
		}

		public Agent getAgent(String name) {
			return (Agent) agents.get(name);
		}

		void addAgent(Agent agent) {
			agents.put(agent.getName(), agent);
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setExecutable(String executable) {
			this.executable = executable;
		}

		public void setParameters(String parameters) {
			this.parameters = parameters;
		}

		public void addEnvironmentVariable(Variable variable) {
			environment.add(variable);
		}

		public void addProcessListener(ProcessListener listener) {
			listeners.add(listener);
		}

		public void launch() throws NotConnectedException {
			if (node == null || !node.isConnected())
				throw new NotConnectedException("No agent controller to start " + executable + " " + parameters + " in " + location); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			// Even a connected node fails here, whereas the real process is started by that node's
			// agent controller.
			throw new NotConnectedException(node.getName());
		}
	}
}
