package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

/**
 * An exception in convert indicating the datatype is not supported.
 */

public class ConverterException extends RuntimeException
{
    /**
     * Unchecked, so it can escape methods that declare no converter exceptions.
     */
    public ConverterException(){}
	public ConverterException(String msg)
	{
		super(msg);
	}
}
