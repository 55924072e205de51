/*
 * Contract for comparing two objects with a value-class comparison, a model element, the log and a
 * boolean flag; canCompareClass tells by class name and model element whether the comparator
 * applies.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.core.ICompareValueClass;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.CompareNotSupportedException;

public interface IDefiningAttributesComparator
{

    public abstract void compare(Object obj, Object obj1, ICompareValueClass icomparevalueclass, IModelElement imodelelement, NXTLog aLog, boolean flag)
        throws CompareNotSupportedException;

    public abstract boolean canCompareClass(String s, IModelElement imodelelement, NXTLog aLog);
}
