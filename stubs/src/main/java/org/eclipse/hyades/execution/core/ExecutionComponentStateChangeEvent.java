/*
 * Stand-in for the Hyades/TPTP execution component event
 * (org.eclipse.hyades.execution.core.ExecutionComponentStateChangeEvent).
 */
package org.eclipse.hyades.execution.core;

import java.util.EventObject;

/**
 * The new state of an execution component.
 */
public class ExecutionComponentStateChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final int state;

	public ExecutionComponentStateChangeEvent(IExecutionComponent source, int state) {
		super(source);
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
