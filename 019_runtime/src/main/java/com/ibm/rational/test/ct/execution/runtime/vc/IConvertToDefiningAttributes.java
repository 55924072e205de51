/*
 * Contract for turning an object into its defining attributes; implementations throw
 * ConvertNotSupportedException when the object cannot be converted.
 */
package com.ibm.rational.test.ct.execution.runtime.vc;

import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions.ConvertNotSupportedException;

public interface IConvertToDefiningAttributes
{

    public abstract IDefiningAttributes convert(Object obj, NXTLog aLog)
        throws ConvertNotSupportedException;
}
