package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

/**
 * This exception is thrown when a convert is requested for a VALUE class or 
 * the vaule class version of a class
 *
 */
public class ConvertNotSupportedException
    extends Exception
{

    /**
     * Construct a ConvertNotSupportedException without a message.
     */
    public ConvertNotSupportedException()
    {
        // This is a checked exception, unlike the RationalTestException family, which is
        // unchecked.
        super();
    }

    /**
     * Construct a ConvertNotSupportedException with a message.
     */
    public ConvertNotSupportedException(String why)
    {
        super(why);
    }
}
