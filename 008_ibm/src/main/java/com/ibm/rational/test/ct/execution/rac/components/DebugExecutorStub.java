/*
 * Extends the launch so that, for a debug executable object, a debugger is attached to the started
 * JVM and the source lookup is adjusted. doLaunch runs the normal launch, then attachDebugger
 * retries a socket attach a few times with a pause between tries, since the JVM may not be
 * listening yet. Only after a successful attach are the session's debug source containers put in
 * front of the launch's existing ones. A failed attach is logged and the launch is left running
 * without a debugger.
 */
package com.ibm.rational.test.ct.execution.rac.components;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.jdt.launching.IVMConnector;
import org.eclipse.jdt.launching.JavaRuntime;

public class DebugExecutorStub extends NXTExecutorStub {

	protected void doLaunch(IProgressMonitor monitor) {
		// Two progress units: one for the normal launch and one for attaching the debugger;
		// non-debug objects simply leave the second unused.
		monitor.beginTask("", 2);
		
		try {
			super.doLaunch(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
			
			IExecutableObject eo = getExecutableObject();
			if (eo instanceof DebugExecutableObjectStub) {
				DebugExecutableObjectStub deo = (DebugExecutableObjectStub) eo;
				attachDebugger(deo, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
			}
		}
		finally {
			monitor.done();
		}
	}

	/**
	 * Returns the failure instead of throwing it, so the retry loop can test for null and try
	 * again. The connector's default arguments are copied, then host and port are overridden to
	 * point at the local debug port.
	 */
	private CoreException attemptDebuggerAttachment(String port, ILaunch launch, IProgressMonitor monitor) {
		CoreException ce = null;
		try {
			IVMConnector defaultConnector = JavaRuntime.getDefaultVMConnector();
			Map argumentMap = new HashMap(defaultConnector.getDefaultArguments());
			argumentMap.put("hostname", "localhost");
			argumentMap.put("port", port);
				defaultConnector.connect(argumentMap, new SubProgressMonitor(monitor, 1), launch);
		}
		catch (CoreException e) {
			ce = e;
		}
		return ce;
	}

	private void attachDebugger(DebugExecutableObjectStub eo, IProgressMonitor monitor) {
		// One progress unit per attempt, matching the sub-monitor created for each try.
		monitor.beginTask("", MAX_ATTACH_ATTEMPTS);
		
		CoreException ce = null;
		try {
			// give it a few tries, don't go too fast because we will catch
			// exceptions
			for (int i = 0; i < MAX_ATTACH_ATTEMPTS; i++) {
				// The same port is used on every try because getDebugPort caches the value that
				// was written into the JVM arguments.
				ce = attemptDebuggerAttachment(eo.getDebugPort(), eo.getExecutionSession().getLaunch(), new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
				if (ce == null)
					break;
				else {
					try {
						// The pause follows every failure, including the last one, so five
						// failures wait about 5 × 1000 before giving up. An interrupt only cuts
						// one wait short.
						Thread.sleep(TIME_BETWEEN_ATTACH_ATTEMPTS);
					} catch (InterruptedException ex) {}
				}
			}
			if (ce != null) {
				Log.error(NXTExecutionCore.getDefault(), -1, "Could not attach a debugger to the running tester", ce);
				return;
			}
			// Source lookup is only changed once a debugger is connected.
			adjustSourceLookup(eo.getExecutionSession());
		}
		finally {
			monitor.done();
		}
	}

	private void adjustSourceLookup(INXTExecutionSession session) {
		ILaunch l = session.getLaunch();
		ISourceLocator locator = l.getSourceLocator();
		// if it's a source lookup director then add the debug project
		// containers
		// before the existing containers. if the existing container has one of
		// the debug project entries, we don't want that one to be used
		if (locator instanceof ISourceLookupDirector) {
			// Example: with 2 existing containers and 1 debug container, the merged array has
			// length 3, with the debug container at index 0 and the old ones at 1 and 2, so debug
			// projects are searched first.
			ISourceLookupDirector director = (ISourceLookupDirector) locator;
			ISourceContainer[] oldContainers = director.getSourceContainers();
			ISourceContainer[] newContainers = session.getDebugSourceContainers();
			ISourceContainer[] mergedContainers = new ISourceContainer[oldContainers.length + newContainers.length];
			System.arraycopy(oldContainers, 0, mergedContainers, newContainers.length, oldContainers.length);
			System.arraycopy(newContainers, 0, mergedContainers, 0, newContainers.length);
			director.setSourceContainers(mergedContainers);
		}
	}

	private static final int MAX_ATTACH_ATTEMPTS = 5;

	private static final int TIME_BETWEEN_ATTACH_ATTEMPTS = 1000;
}
