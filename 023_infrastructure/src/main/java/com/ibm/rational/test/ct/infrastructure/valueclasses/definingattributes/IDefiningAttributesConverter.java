package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;

/**
 * Interface which should be implemented by components which
 * can convert objects to defining attributes
 *
 * During conversion, sub-object can be encountered and
 * need to be recursively converted
 */
public interface IDefiningAttributesConverter
{
	/**
	 * Callers check this before convert, which may cast the source to its supported type.
	 */
	public boolean canConvertObject(Object originalObject) ;

	/**
	 * The helper is passed so that sub-objects found during conversion can be converted
	 * recursively.
	 */
	public IDefiningAttributes convert(Object source, IConvertToDefiningAttributes helper) throws ConvertNotSupportedException ;

}
