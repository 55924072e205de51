/*
 * Stand-in for the logger of the WebSphere 5 in-server request profiler runtime (com.ibm.etools.pd.sd.runtime.SDRTLogger). The profiler
 * runtime is not installed here: this logger sends what it is given to the host over the loopback
 * link of RemoteComponentSkeleton, as the agent "J2EE Request Profiler", once the agent controller is
 * said to be active.
 */
package com.ibm.etools.pd.sd.runtime;

import java.io.IOException;

import org.eclipse.hyades.internal.execution.remote.RemoteComponentSkeleton;

/**
 * The logger of the code running in the application server.
 */
public class SDRTLogger {

	private static SDRTLogger instance;

	private boolean active = true;
	private RemoteComponentSkeleton agent;

	public static synchronized SDRTLogger instance() {
		if (instance == null)
			instance = new SDRTLogger();
		return instance;
	}

	/**
	 * Turns logging on or off.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Opens the link to the host.
	 */
	public synchronized void agentControllerActive() {
		if (agent != null)
			return;
		agent = new RemoteComponentSkeleton("J2EE Request Profiler", "Profiler");
		try {
			agent.initialize();
		} catch (IOException e) {
			agent = null;
		}
	}

	/**
	 * Sends one record to the host; dropped while inactive or unlinked.
	 */
	public synchronized void write(String record) {
		if (active && agent != null)
			agent.sendData(record);
	}
}
