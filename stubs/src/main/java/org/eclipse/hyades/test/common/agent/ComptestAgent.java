/*
 * Stand-in for the Hyades/TPTP component test agent (org.eclipse.hyades.test.common.agent.ComptestAgent).
 */
package org.eclipse.hyades.test.common.agent;

import org.eclipse.hyades.internal.execution.remote.RemoteComponentSkeleton;

/**
 * Writes the events of a test run to the host through a remote component.
 */
public class ComptestAgent {

	private final RemoteComponentSkeleton skeleton;

	public ComptestAgent(RemoteComponentSkeleton skeleton) {
		this.skeleton = skeleton;
	}

	/**
	 * Sends one event (XML text) to the host.
	 */
	public void write(String xml) {
		skeleton.sendData(xml);
	}
}
