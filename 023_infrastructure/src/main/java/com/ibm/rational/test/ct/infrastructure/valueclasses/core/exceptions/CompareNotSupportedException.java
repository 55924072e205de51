package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

/**
 * This exception is thrown when a comparison is attempted on a VALUE's data,
 * but the data can't be accurately compared to the data in the other VALUE.
 */
public class CompareNotSupportedException
    extends Exception
{
    /**
     * Construct a CompareNotSupportedException.  No message is associated
     * with the exception.
     */
    public CompareNotSupportedException()
    {
        // This is a checked exception, so callers of compare must declare or handle it.
        super();
    }

    /**
     * Construct a CompareNotSupportedException with a message.
     */
    public CompareNotSupportedException(String why)
    {
        // The message is kept as the detail message of the exception.
        super(why);
    }
}
