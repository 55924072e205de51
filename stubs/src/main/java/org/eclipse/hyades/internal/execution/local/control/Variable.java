/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.Variable).
 */
package org.eclipse.hyades.internal.execution.local.control;

/**
 * An environment variable of a process.
 */
public class Variable {

	private final String name;

	private final String value;

	/**
	 * @param name the name of the variable
	 * @param value its value
	 */
	public Variable(String name, String value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * @return the name of the variable
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the value of the variable
	 */
	public String getValue() {
		return value;
	}
}
