/*
 * Stand-in for the Hyades/TPTP execution component exception
 * (org.eclipse.hyades.execution.core.ExecutionComponentStateException).
 */
package org.eclipse.hyades.execution.core;

/**
 * Thrown when an execution component is not in a state that allows the request.
 */
public class ExecutionComponentStateException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExecutionComponentStateException(String message) {
		super(message);
	}
}
