/*
 * Exposes a test execution session to the Eclipse debug framework as a process of a launch, so the
 * launch can show a label and offer termination. It has no streams, attributes or adapters, and
 * its exit value is always 0. Termination is requested through session.kill, but the terminated
 * flag changes only through setTerminated, which also fires a TERMINATE debug event. launchFailed
 * is a flag kept for callers and is not read by this class.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;

public class NXTSessionProcess implements IProcess {

	private ILaunch launch;
	private INXTExecutionSession session;
	private boolean terminated=false;
	private boolean launchFailed=false;
	
	public NXTSessionProcess(INXTExecutionSession session,ILaunch launch) {
		this.session=session;
		this.launch=launch;
	}
	
	/**
	 * A suite named S gives the localized process name followed by "[S]".
	 */
	public String getLabel() {
		StringBuffer result=new StringBuffer();
		result.append(NXTExecutionCore.getString("NXTSessionProcess.ctProcessName")); //$NON-NLS-1$
		result.append("["); //$NON-NLS-1$
		result.append(session.getTestSuite().getName());
		result.append("]"); //$NON-NLS-1$
		return result.toString();
	}

	public ILaunch getLaunch() {
		return launch;
	}

	public IStreamsProxy getStreamsProxy() {
		return null;
	}

	public void setAttribute(String name, String value) {
		//don't care
	}

	public String getAttribute(String name) {
		return null;
	}

	public int getExitValue() {
		return 0;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	public boolean canTerminate() {
		// Termination is offered only before the process is marked terminated, and only when the
		// session reports it can be killed.
		return !terminated && session.canKill();
	}

	public boolean isTerminated() {
		return terminated;
	}

	/**
	 * kill does not mark this process terminated, so isTerminated stays false until setTerminated
	 * is called. A CoreException is rethrown as a DebugException carrying the same status.
	 */
	public void terminate() throws DebugException {
		try {
			session.kill();
		} catch (CoreException e) {
			throw new DebugException(e.getStatus());
		}
	}

	public INXTExecutionSession getSession() {
		return session;
	}
	
	/**
	 * The TERMINATE event is fired on every call, including calls that pass false.
	 */
	public void setTerminated(boolean b) {
		terminated=b;
		//notify terminated
		DebugEvent[] events=new DebugEvent[1];
		events[0]=new DebugEvent(this, DebugEvent.TERMINATE);
		DebugPlugin.getDefault().fireDebugEventSet(events);
	}
	
	public boolean isLaunchFailed() {
		return launchFailed;
	}
	
	public void setLaunchFailed(boolean b) {
		this.launchFailed=b;
	}
}
