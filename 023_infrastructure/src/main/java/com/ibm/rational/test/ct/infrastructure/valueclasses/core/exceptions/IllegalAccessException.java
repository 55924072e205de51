package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

/**
 * The IllegalAccessException class  is a "program" exception that signals an
 * illegal access, described by a class and member name or by a message.
 */
public class IllegalAccessException extends RationalTestException
{
    public IllegalAccessException(String s1,
                            String s2)
    {
        // The two strings are joined with a dot, so "Foo" and "bar" give "Foo.bar".
        super(s1+'.'+s2);
    }
    
    public IllegalAccessException(java.lang.IllegalAccessException excep)
    {
        // Only the message of the java.lang exception is kept; its cause and stack trace are not
        // kept.
        super(excep.getMessage());
    }
    
    public IllegalAccessException(String why)
    {
        super(why);
    }
	
	public void setContextDescription(String s) {
    }

	public void setStackTraceString(String s) {
		return;
	}
}
