/*
 * Stand-in for the Hyades/TPTP harness executor stub
 * (org.eclipse.hyades.execution.harness.TestExecutionHarnessExecutorStub): launches the tester process
 * and waits, up to the launch timeout, for its control agent to connect.
 */
package org.eclipse.hyades.execution.harness;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.hyades.execution.local.ExecutorStub;

/**
 * The executor the harness uses for a test type.
 */
public class TestExecutionHarnessExecutorStub extends ExecutorStub {

	/**
	 * How long, in milliseconds, the tester has to connect.
	 */
	protected int getLaunchTimeout() {
		return 20 * 1000;
	}

	public void launch() {
		doLaunch(new NullProgressMonitor());
	}

	/**
	 * Starts the process and waits for the control agent of the XML data processor.
	 */
	protected void doLaunch(IProgressMonitor monitor) {
		monitor.beginTask("", 1);
		try {
			super.launch();
			Object[] processors = getDataProcessors();
			for (int i = 0; i < processors.length; i++) {
				if (processors[i] instanceof XMLExecutionDataProcessor)
					((XMLExecutionDataProcessor) processors[i]).waitForTester(getLaunchTimeout());
			}
		} finally {
			monitor.done();
		}
	}
}
