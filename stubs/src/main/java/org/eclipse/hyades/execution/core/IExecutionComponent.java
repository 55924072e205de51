/*
 * Stand-in for the Hyades/TPTP execution component (org.eclipse.hyades.execution.core.IExecutionComponent).
 */
package org.eclipse.hyades.execution.core;

/**
 * A component of a test execution, with a state its listeners are told of.
 */
public interface IExecutionComponent {

	int NOT_CONFIGURED = 0;
	int INACTIVE = 1;
	int READY = 2;
	int SUSPENDED = 3;
	int DEAD = 4;

	int getState();

	void addExecutionComponentStateChangeListener(IExecutionComponentStateChangeListener listener);
}
