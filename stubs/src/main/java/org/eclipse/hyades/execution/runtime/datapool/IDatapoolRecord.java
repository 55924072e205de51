/*
 * Stand-in for the Hyades/TPTP runtime datapool API (org.eclipse.hyades.execution.runtime.datapool.IDatapoolRecord).
 */
package org.eclipse.hyades.execution.runtime.datapool;

/**
 * A record of a datapool: one cell per variable.
 */
public interface IDatapoolRecord {

	int getCellCount();

	IDatapoolCell getCell(int index);

	/**
	 * Returns the cell of the variable of that name, or null.
	 */
	IDatapoolCell getCell(String variableName);
}
