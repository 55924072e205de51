/*
 * Unchecked exception whose message is a class and field name joined by a dot, the message of a
 * checked java.lang.IllegalAccessException, or given text.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

public class IllegalAccessException extends RuntimeException
{
	public IllegalAccessException(String className, String fieldName)
	{
		super(className + "." + fieldName);
	}

	/**
	 * The parameter type is fully qualified because this class's own simple name hides the
	 * java.lang type inside this package.
	 */
	public IllegalAccessException(java.lang.IllegalAccessException e)
	{
		super(e.getMessage());
	}
	
	public IllegalAccessException(String msg)
	{
		super(msg);
	}
}
