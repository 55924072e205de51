/*
 * Stand-in for the Hyades/TPTP runtime datapool API (org.eclipse.hyades.execution.runtime.datapool.IDatapool).
 */
package org.eclipse.hyades.execution.runtime.datapool;

/**
 * A datapool as the tests read it: variables and equivalence classes of records.
 */
public interface IDatapool {

	String getName();

	int getVariableCount();

	IDatapoolVariable getVariable(int index);

	/**
	 * Returns the index of the variable of that name, or -1.
	 */
	int getVariableIndex(String name);

	int getEquivalenceClassCount();

	IDatapoolEquivalenceClass getEquivalenceClass(int index);

	/**
	 * Returns the index of the equivalence class of that name, or -1.
	 */
	int getEquivalenceClassIndex(String name);
}
