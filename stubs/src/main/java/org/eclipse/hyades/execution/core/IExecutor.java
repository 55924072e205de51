/*
 * Stand-in for the Hyades/TPTP executor (org.eclipse.hyades.execution.core.IExecutor).
 */
package org.eclipse.hyades.execution.core;

/**
 * Runs an executable object.
 */
public interface IExecutor extends IExecutionComponent {

	IExecutableObject getExecutableObject();

	void setExecutableObject(IExecutableObject executableObject) throws ExecutionComponentStateException;

	void launch() throws ExecutionComponentStateException;

	void kill() throws ExecutionComponentStateException;
}
