/*
 * Stand-in for the Hyades/TPTP runtime datapool API (org.eclipse.hyades.execution.runtime.datapool.IDatapoolVariable).
 */
package org.eclipse.hyades.execution.runtime.datapool;

/**
 * A variable (column) of a datapool.
 */
public interface IDatapoolVariable {

	String getName();

	IDatapoolSuggestedType getSuggestedType();
}
