/*
 * Stand-in for the Hyades/TPTP debug view of a profiled process
 * (org.eclipse.hyades.trace.ui.internal.util.ProcessAdapter).
 */
package org.eclipse.hyades.trace.ui.internal.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;
import org.eclipse.hyades.internal.execution.local.control.Process;
import org.eclipse.hyades.internal.execution.local.control.ProcessListener;

/**
 * Shows an agent-controller process as a process of a launch; it is terminated once the process
 * exits.
 */
public class ProcessAdapter extends PlatformObject implements IProcess, ProcessListener {

	private final Process process;

	private final ILaunch launch;

	private final Map attributes = new HashMap();

	private boolean terminated;

	/**
	 * @param process the agent-controller process
	 * @param launch the launch it belongs to
	 * @param listen whether to follow the process's exit
	 */
	public ProcessAdapter(Process process, ILaunch launch, boolean listen) {
		this.process = process;
		this.launch = launch;
		if (listen && process != null)
			process.addProcessListener(this);
	}

	public String getLabel() {
		return "process " + process.getProcessId(); //$NON-NLS-1$
	}

	public ILaunch getLaunch() {
		return launch;
	}

	public IStreamsProxy getStreamsProxy() {
		return null;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	public String getAttribute(String key) {
		return (String) attributes.get(key);
	}

	public int getExitValue() throws DebugException {
		return 0;
	}

	public boolean canTerminate() {
		return false;
	}

	public synchronized boolean isTerminated() {
		return terminated;
	}

	public void terminate() throws DebugException {
	}

	public void processLaunched(Process p) {
	}

	public synchronized void processExited(Process p) {
		terminated = true;
	}
}
