package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

/**
 * An exception in convert indicating the class is not supported.
 */

public class UnsupportedDataTypeException extends Exception
{
    /**
     * Checked exception raised when a class is not supported by convert.
     */
    public UnsupportedDataTypeException(){}
	public UnsupportedDataTypeException(String msg)
	{
		super(msg);
	}
}
