/*
 * Marker subinterface that adds nothing to the break point manager contract.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.managers;

public interface IColumnBreakPointManager extends IBreakPointManager {
	

}
