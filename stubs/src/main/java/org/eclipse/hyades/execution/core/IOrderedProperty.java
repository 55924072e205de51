/*
 * Stand-in for the Hyades/TPTP ordered property (org.eclipse.hyades.execution.core.IOrderedProperty).
 */
package org.eclipse.hyades.execution.core;

/**
 * A named environment entry made of ordered values (a path list).
 */
public interface IOrderedProperty {

	String getName();

	void setName(String name);

	void appendValue(String value);

	/**
	 * The values joined with the path separator of this machine.
	 */
	String getValue();
}
