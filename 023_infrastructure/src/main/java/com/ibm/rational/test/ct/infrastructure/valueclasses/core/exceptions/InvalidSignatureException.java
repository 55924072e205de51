/*
 * Unchecked RationalTestException, built with or without a message, so callers need not declare
 * it.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

public class InvalidSignatureException extends RationalTestException
{
    public InvalidSignatureException()
    {
        super();
    }
    public InvalidSignatureException(String why)
    {
        super(why);
    }
}
