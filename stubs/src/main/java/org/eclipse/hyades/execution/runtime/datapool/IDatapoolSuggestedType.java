/*
 * Stand-in for the Hyades/TPTP runtime datapool API (org.eclipse.hyades.execution.runtime.datapool.IDatapoolSuggestedType).
 */
package org.eclipse.hyades.execution.runtime.datapool;

/**
 * The type suggested for the values of a variable.
 */
public interface IDatapoolSuggestedType {

	/**
	 * The name of the Java class suggested for the values, or null.
	 */
	String getSuggestedClassName();
}
