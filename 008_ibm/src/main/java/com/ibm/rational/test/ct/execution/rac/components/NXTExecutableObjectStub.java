/*
 * Java process executable object that also carries the execution session it belongs to. The object
 * adapter sets the session during setup, and the executor stubs later read the launch timeout, the
 * launch and the debug containers from it.
 */
package com.ibm.rational.test.ct.execution.rac.components;

import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;

import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.local.JavaProcessExecutableObjectStub;

public class NXTExecutableObjectStub extends JavaProcessExecutableObjectStub {
	private INXTExecutionSession executionSession;

	public INXTExecutionSession getExecutionSession() {
		return executionSession;
	}

	public void setExecutionSession(INXTExecutionSession executionSession) {
		this.executionSession = executionSession;
	}
	
	// A null executor is passed straight to the delegate instead of the superclass
	public void setExecutor(IExecutor executor) {
		if (executor == null)
			((IExecutableObject)delegate).setExecutor(executor);
		else
			super.setExecutor(executor);
	}
}
