package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

/**
 * Interface which allows components to create an object from a set of defining attributes
 */
public interface IDefiningAttributesObjectFactory
{
	/**
	 * Builds a new instance from the values held in the given defining attributes.
	 */
	public Object createObject(IDefiningAttributes attributes) ;


}
