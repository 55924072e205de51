/*
 * Acts as a tester component of the remote execution harness: it writes XML events through it and
 * lets test code block until named control commands arrive. open registers a command listener only
 * when the options give a positive wait timeout. Received commands go into a shared map, and
 * waiting threads are woken.
 */
package com.ibm.rational.test.ct.execution.runtime.agents;

import com.ibm.rational.test.ct.execution.runtime.NXTOptions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.internal.execution.local.common.CustomCommand;
import org.eclipse.hyades.internal.execution.remote.CustomCommandHandler;
import org.eclipse.hyades.internal.execution.remote.RemoteComponentSkeleton;
import org.eclipse.hyades.test.common.agent.ComptestAgent;

public class NXTTesterAgent implements INXTAgent {

	private NXTOptions options;
	private RemoteComponentSkeleton agent;
	private ComptestAgent comptestAgent;
	private Map controlCommands;
	private boolean opened;

	private static final String DATA_PROCESSOR_NAME = "org.eclipse.hyades.execution.harness.XMLExecutionDataProcessor";

	public NXTTesterAgent(NXTOptions options) {
		controlCommands = new HashMap();
		opened = false;
		this.options = options;
	}

	public void open() {
		agent = new RemoteComponentSkeleton(DATA_PROCESSOR_NAME, "tester");
		comptestAgent = new ComptestAgent(agent);

		if (options.agentWaitTimeOut>0) {
			agent.addCommandListener( new CustomCommandHandler() {
				public void handleCommand(CustomCommand command) {
					processCommand(command.getData());
				}
			});
		}

		try {
			agent.initialize();
		} catch (Throwable ex) {
			// Any initialization failure becomes an unchecked exception, and opened stays false,
			// so later events are dropped.
			throw new RuntimeException("Unable to initialize tester agent");
		}
		opened = true;
	}

	public void writeEvent(String xml) {
		if (opened && xml!=null) {
			comptestAgent.write(xml.toString());
		}
	}

	public void close() {
		log("NXT Test completed successfully");
	}

	/**
	 * Returns false if the command hasn't arrived within timeOut ms; wakeups for other commands
	 * keep waiting for the rest of the time. A timeOut of 0 waits without limit.
	 */
	public boolean wait(String commandID, long timeOut) {
		synchronized (this) {
			long deadline = System.currentTimeMillis() + timeOut;
			while (!isCommandReceived(commandID))
				try {
					// With timeOut 0, remaining is 0 and wait(0) blocks until notified. Otherwise
					// remaining shrinks toward the deadline: with timeOut 500 and a wakeup at 200
					// ms, 300 ms are left.
					long remaining = timeOut>0 ? deadline - System.currentTimeMillis() : timeOut;
					if (timeOut>0 && remaining<=0) {
						return false;
					}
					wait(remaining);
				} catch (InterruptedException ex) {
				}
		}
		return true;
	}

	public synchronized boolean isCommandReceived(String commandID) {
		return controlCommands.get(commandID)!=null;
	}

	protected synchronized void processCommand(String commandID) {
		// Entries are never removed, so a command received once satisfies every later wait for it,
		// including waits started afterwards.
		controlCommands.put(commandID, new Boolean(true));
		notifyAll();
	}

	public void log(String message) {
		agent.sendMessageToAttachedClient(message, 0);
	}

}
