/*
 * Describes a handler for one value class: it names the class, rebuilds a value from named
 * persisted items, wraps a live object, and compares values through a supplied comparator.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.core;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

public interface IManageValueClass{
	public String getClassName();
	public String getCanonicalName();
	/**
	 * The auxiliary manager gives file names for data stored beside the named items.
	 */
	public Object persistIn(IPersistInNamed pin, IAuxiliaryDataManager auxiliaryManager, NXTLog parent);

	/**
	 * Expected comes before actual here, unlike ICompareValueClass.compare.
	 */
	public void compare(Object expected, Object actual, ICompareValueClass comparator,
			IModelElement model, NXTLog parent, boolean ignoreCase)
			throws CompareNotSupportedException;
	
	public Object createValue(Object realObj);
}
