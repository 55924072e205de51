/*
 * Marker subinterface that adds no members to the break point manager contract.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.managers;

public interface IRowBreakPointManager extends IBreakPointManager {
	

}
