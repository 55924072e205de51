package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ICompareValueClass;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;

/**
 * Interface which allows components to compare 2 objects which
 * have same class
 */
public interface IDefiningAttributesComparator
{
	/**
	 * Compares two objects of the same class and returns an int result;
	 * CompareNotSupportedException signals that the pair cannot be compared.
	 */
	public int compare(Object expected, Object actual, ICompareValueClass helper) throws CompareNotSupportedException ;

	/**
	 * Lets a caller check by full class name before calling compare.
	 */
	public boolean canCompareClass(String className) ;

}
