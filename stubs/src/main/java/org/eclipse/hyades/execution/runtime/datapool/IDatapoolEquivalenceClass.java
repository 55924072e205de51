/*
 * Stand-in for the Hyades/TPTP runtime datapool API (org.eclipse.hyades.execution.runtime.datapool.IDatapoolEquivalenceClass).
 */
package org.eclipse.hyades.execution.runtime.datapool;

/**
 * A named list of records of a datapool.
 */
public interface IDatapoolEquivalenceClass {

	String getName();

	int getRecordCount();

	IDatapoolRecord getRecord(int index);
}
