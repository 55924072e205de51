/*
 * Executor stub that takes its launch timeout from the session of the NXT executable object, and
 * otherwise uses a fixed default after logging a warning.
 */
package com.ibm.rational.test.ct.execution.rac.components;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.hyades.execution.core.ExecutionComponentStateException;
import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.core.IExecutor;
import org.eclipse.hyades.execution.harness.TestExecutionHarnessExecutorStub;

public class NXTExecutorStub extends TestExecutionHarnessExecutorStub {

	protected int getLaunchTimeout() {
		IExecutableObject eo = getExecutableObject();
		if (eo instanceof NXTExecutableObjectStub)
			return ((NXTExecutableObjectStub)eo).getExecutionSession().getLaunchTimeout();
		Log.warning(NXTExecutionCore.getDefault(), -1, "ExecutableObject is not a NXTExecutableObject");
		// The fallback is 20 * 1000 = 20000, used when the executable object is not an NXT stub.
		return (20 * 1000);
	}
	
	// A null executable object is passed straight to the delegate instead of the superclass
	public void setExecutableObject(IExecutableObject executableObject)
			throws ExecutionComponentStateException {
		if (executableObject == null)
			((IExecutor)delegate).setExecutableObject(executableObject);
		else
			super.setExecutableObject(executableObject);
	}

}
