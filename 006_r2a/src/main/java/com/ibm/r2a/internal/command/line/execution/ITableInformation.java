package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.ecore.EObject;

/**
 * The table information object layout.
 * 
 * 
 */
public interface ITableInformation extends EObject {
	/**
	 * Get the number of rows in the receiver.
	 * 
	 * @return the number of row.
	 */
	int getNumberOfRows();

	/**
	 * Get the ith line of the receiver.
	 * 
	 * @param i
	 *            the requested line.
	 * 
	 * @return the reuqested line or null if there are more than
	 *         {@link #getNumberOfRows()}.
	 */
	String[] getLine(int i);
}
