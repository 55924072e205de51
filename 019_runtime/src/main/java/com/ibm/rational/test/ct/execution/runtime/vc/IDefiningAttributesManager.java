/*
 * Contract that, given a class name, says whether it is supported and returns its defining
 * attributes set.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;

public interface IDefiningAttributesManager
{

    public abstract IDefiningAttributesSet getDefiningAttributes(String s, NXTLog aLog);

    public abstract boolean canSupportClass(String s, NXTLog aLog);
}
