/*
 * Stand-in for the Hyades/TPTP harness data processor
 * (org.eclipse.hyades.execution.harness.IExecutionHarnessDataProcessor).
 */
package org.eclipse.hyades.execution.harness;

import org.eclipse.hyades.internal.execution.local.control.Agent;

/**
 * Receives the data of the control agent of a test run.
 */
public interface IExecutionHarnessDataProcessor {

	/**
	 * The agent of the tester process, or null before it connected.
	 */
	Agent getControlAgent();
}
