/*
 * Contract for a converter that first answers whether it handles an object, then converts it while
 * also receiving an IConvertToDefiningAttributes; unsupported input raises
 * ConvertNotSupportedException.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

public interface IDefiningAttributesConverter
{

    public abstract boolean canConvertObject(Object obj, NXTLog aLog);

    public abstract IDefiningAttributes convert(Object obj, IConvertToDefiningAttributes iconverttodefiningattributes, NXTLog aLog)
        throws ConvertNotSupportedException;
}
