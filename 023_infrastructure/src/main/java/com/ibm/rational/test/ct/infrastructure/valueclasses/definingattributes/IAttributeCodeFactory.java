package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

/**
 * Allows to generate code for a single attribute
 */
public interface IAttributeCodeFactory
{
	/**
	 * Code for one attribute, returned as an array of source lines; isFirst tells the
	 * implementation whether this is the first attribute written for varName.
	 */
	public String[] getCode(String varName, boolean isFirst);

}
