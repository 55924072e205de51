package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

/**
 * This exception is available for serious (PROGRAM) errors.
 */
public class RationalTestException extends RuntimeException
{
    /**
     * This base is a RuntimeException, so none of its subclasses need to be declared.
     */
    public RationalTestException() {
        super();
    }
    public RationalTestException(String why) {
        super(why);
    }
}
