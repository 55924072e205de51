package com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions;

/**
 * The ConverterException class  is a "program" exception that due to the 
 * inability of the converter to read a piece of data.
 */
public class ConverterException extends RationalTestException
{
    public ConverterException()
    {
        super();
    }
    public ConverterException(String why)
    {
        super(why);
    }
	
	/**
	 * This method and setStackTraceString do nothing, so any value passed to them is discarded.
	 */
	public void setContextDescription(String s) {
    }

	public void setStackTraceString(String s) {
		return;
	}
}
