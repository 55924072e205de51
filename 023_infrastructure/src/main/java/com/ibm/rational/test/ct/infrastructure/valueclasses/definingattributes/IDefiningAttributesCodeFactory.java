package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

/**
 * Interface for components that can generate code for a defining attitbute object.
 */
public interface IDefiningAttributesCodeFactory
{
	/**
	 * return code for a defining attribstes set.  this code may be ORed with code return by other component
	 * @param def
	 * @param varName
	 */
    public String[] getCode(IDefiningAttributes def, String varName, String createdObjectName) ;
    }
