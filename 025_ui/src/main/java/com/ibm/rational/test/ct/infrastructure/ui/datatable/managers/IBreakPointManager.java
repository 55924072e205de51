package com.ibm.rational.test.ct.infrastructure.ui.datatable.managers;

import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.IBreakPoint;

/**
 * The model object passed in identifies a column or a row, depending on the sub-interface in use.
 */
public interface IBreakPointManager {
	
	/**
	 * @param selectedModel
	 * @return an IBreakPoint describing the break point
	 */
	IBreakPoint getBreakPoint(Object selectedModel);

	/**
	 * Add break point in column/row
	 * @param selectedModel
	 */
	void setBreakPoint(Object selectedModel);

	/**
	 * Remove the break point from the column/row
	 * @param selectedModel
	 */
	void removeBreakPoint(Object selectedModel);

	/**
	 * @param name
	 * @return true if valid otherwise false
	 */
	boolean isValid(Object name);

}
