package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.ConvertNotSupportedException;

/**
 * Interface which should be implemented by components which
 * can convert objects to defining attributes
 *
 * During conversion, sub-object can be encountered and
 * need to be recursively converted
 */
public interface IConvertToDefiningAttributes
{
	/**
	 * Returns a defining attributes object which can be used
 	 * to re-instantiate the source object
	 */
	public IDefiningAttributes convert(Object src) throws ConvertNotSupportedException ;

}
