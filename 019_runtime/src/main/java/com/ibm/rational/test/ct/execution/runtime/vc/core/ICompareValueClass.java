/*
 * Declares a comparator that checks an actual value against an expected value and its model
 * element, reporting through the given log.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.core;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

public interface ICompareValueClass {

	/**
	 * Actual comes before expected here, the reverse of the order in IManageValueClass.compare.
	 */
	public void compare(Object actual, Object expected, IModelElement expectedModel,
			NXTLog parent, boolean ignoreCase)
			throws CompareNotSupportedException;

	public boolean XOR(boolean a, boolean b);

}
