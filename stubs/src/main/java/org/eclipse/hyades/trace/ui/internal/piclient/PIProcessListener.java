/*
 * Stand-in for the Hyades/TPTP listener that records a profiled process in the profiling models
 * (org.eclipse.hyades.trace.ui.internal.piclient.PIProcessListener).
 */
package org.eclipse.hyades.trace.ui.internal.piclient;

import java.util.ArrayList;

import org.eclipse.hyades.internal.execution.local.common.CommandElement;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentListener;
import org.eclipse.hyades.internal.execution.local.control.Process;
import org.eclipse.hyades.internal.execution.local.control.ProcessListener;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

/**
 * Adds a process model under the node when the process starts, and marks it inactive when it ends.
 */
public class PIProcessListener implements ProcessListener, AgentListener {

	private final TRCNode node;

	private final ArrayList processVariableList = new ArrayList();

	private TRCProcessProxy processProxy;

	private boolean monitor;

	private int launchMode;

	private boolean autoMonitoring;

	/**
	 * @param node the node model the process runs on
	 */
	public PIProcessListener(TRCNode node) {
		this.node = node;
	}

	/**
	 * Sets whether the data of the process is monitored.
	 */
	public void monitor(boolean monitor) {
		this.monitor = monitor;
	}

	/**
	 * Sets how the process was launched (0 attached, 1 launched).
	 */
	public void setLaunchMode(int launchMode) {
		this.launchMode = launchMode;
	}

	/**
	 * Sets whether monitoring starts with the process.
	 */
	public void setAutoMonitoring(boolean autoMonitoring) {
		this.autoMonitoring = autoMonitoring;
	}

	/**
	 * @return the environment variables (Variable) of the process
	 */
	public ArrayList getProcessVariableList() {
		return processVariableList;
	}

	public void processLaunched(Process process) {
		processProxy = HierarchyFactory.eINSTANCE.createTRCProcessProxy();
		processProxy.setPid(Integer.parseInt(process.getProcessId()));
		processProxy.setActive(true);
		processProxy.setNode(node);
		node.getProcessProxies().add(processProxy);
	}

	public void processExited(Process process) {
		if (processProxy != null)
			processProxy.setActive(false);
	}

	public void agentActive(Agent agent) {
	}

	public void agentInactive(Agent agent) {
	}

	public void error(Agent agent, String errorId, String errorMessage) {
	}

	public void handleCommand(Agent agent, CommandElement command) {
	}
}
