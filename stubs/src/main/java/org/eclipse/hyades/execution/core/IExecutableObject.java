/*
 * Stand-in for the Hyades/TPTP executable object (org.eclipse.hyades.execution.core.IExecutableObject).
 */
package org.eclipse.hyades.execution.core;

/**
 * What an executor runs.
 */
public interface IExecutableObject {

	IExecutor getExecutor();

	void setExecutor(IExecutor executor);
}
