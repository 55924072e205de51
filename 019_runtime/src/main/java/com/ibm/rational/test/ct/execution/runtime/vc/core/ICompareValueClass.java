package com.ibm.rational.test.ct.execution.runtime.vc.core;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

/**
 * Performs a value comparison. compare throws CompareNotSupportedException when it cannot compare
 * the pair, and ignoreCase is passed through to it.
 */
public interface ICompareValueClass {

	public void compare(Object arg0, Object arg1, IModelElement arg2,
			NXTLog parent, boolean ignoreCase)
			throws CompareNotSupportedException;

	public boolean XOR(boolean arg0, boolean arg1);

}
