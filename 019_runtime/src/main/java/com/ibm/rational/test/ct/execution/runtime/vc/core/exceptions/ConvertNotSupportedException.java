package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

/**
 * An exception in convert indicating the datatype is not supported.
 */

public class ConvertNotSupportedException extends Exception
{
    /**
     * Checked exception raised when a convert cannot handle the given object type.
     */
    public ConvertNotSupportedException(){}
	public ConvertNotSupportedException(String msg)
	{
		super(msg);
	}
}
