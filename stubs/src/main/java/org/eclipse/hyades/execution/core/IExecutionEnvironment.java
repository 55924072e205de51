/*
 * Stand-in for the Hyades/TPTP execution environment (org.eclipse.hyades.execution.core.IExecutionEnvironment).
 */
package org.eclipse.hyades.execution.core;

/**
 * The environment entries of the process that runs a test.
 */
public interface IExecutionEnvironment {

	/**
	 * Returns the entry of that name, or null.
	 */
	IOrderedProperty getEnvByName(String name);

	/**
	 * Sets an entry, replacing the one of the same name.
	 */
	void setEnv(IOrderedProperty property);
}
