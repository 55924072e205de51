package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;

/**
 *  Provides a single method to compare value objects created from the class.
 *  The compare method returns an integer which is between 0 and 100.  100
 *  indicates that the two objects are identical (All data matches).  0
 *  indicates that there is no match at all. A value between these extremes is
 *  an analog indication of the similarity of the two objects.
 *
 *  An exception is thrown to indicate that the values can't be compared.
 *
 */
public interface ICompareValueClass
{
    /**
     * compare two objects created by the value class
     * @param who - the first object created by this value class.
     * @param crowd - the second object created by this value class.
     * @return - an integer between 0 and 100, where 100 means a perfect match,
     *           and 0 means no match at all, and values in between indicate
     *           degrees of similarity between the two objects.
     */
    int compare(Object who, Object crowd)
        throws CompareNotSupportedException;
}
