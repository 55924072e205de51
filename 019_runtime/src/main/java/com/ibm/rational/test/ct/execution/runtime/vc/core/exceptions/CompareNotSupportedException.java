package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

/**
 * An exception in compare indicating the datatype is not supported.
 */

public class CompareNotSupportedException extends Exception
{
    /**
     * Checked exception raised when a compare cannot handle the given value type.
     */
    public CompareNotSupportedException(){}
	public CompareNotSupportedException(String msg)
	{
		super(msg);
	}
}
