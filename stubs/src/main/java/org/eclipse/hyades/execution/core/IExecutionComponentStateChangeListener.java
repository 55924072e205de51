/*
 * Stand-in for the Hyades/TPTP execution component listener
 * (org.eclipse.hyades.execution.core.IExecutionComponentStateChangeListener).
 */
package org.eclipse.hyades.execution.core;

/**
 * Told when an execution component changes state.
 */
public interface IExecutionComponentStateChangeListener {

	void stateChanged(ExecutionComponentStateChangeEvent event);
}
