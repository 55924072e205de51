/*
 * Unchecked exception for a method that cannot be found; its message is given directly, formatted
 * as class.method, or copied from a NoSuchMethodException.
 */
package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

import java.text.MessageFormat;

/**
 * An exception in invoker indicating the method name is wrong.
 */

public class MethodNotFoundException extends RuntimeException
{
	private final static String CLASS_DOT_METHOD = "{0}.{1}";

	public MethodNotFoundException(String msg)
	{
		super(msg);
	}
	public MethodNotFoundException(String className, String methodName)
	{
		// MessageFormat fills {0} and {1} from the array, so ("Foo", "bar") gives the message
		// "Foo.bar".
		super(MessageFormat.format(CLASS_DOT_METHOD, new String[]{className, methodName}));
	}
	public MethodNotFoundException(NoSuchMethodException e)
	{
		super(e.getMessage());
	}
}
