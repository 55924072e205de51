package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.CompareNotSupportedException;

/**
 *  Provides services for persisting an object instantiable using this value
 *  class, and includes values, such as defining attributes.  The name for the
 *  value class itself is also provided by this interface.  The compare method
 *  compares two objects instantiate from the class, returning a matching
 *  coefficient.
 *
 */
public interface IManageValueClass
{
    /**
     * Persists the object using the partition specified
     * @param who - an object of this ValueClass to be persisted.
     * @param crowd - an IPersistOut object that may be used to persist the
     *   non-value portion of this object.
     * @param all - an IAuxiliaryDataManager that can be used to persist
     *              auxiliary data.
     */
    void persistOut( Object who,
                     IPersistOut  crowd,
                     IAuxiliaryDataManager all );

    /**
     * Returns an object of this value class restored from the data given.
     * @param who - an IPersistIn object that may be used to retrieve the
     *   non-value portion of this object.
     * @param crowd - an IAuxiliaryDataManager that can be used to retrieve
     *                auxiliary data.
     * @return - the object
     */
    Object persistIn( IPersistIn who,
                      IAuxiliaryDataManager crowd );

    /**
     * Returns an object of this value class restored from the data given.
     * @param who - an IPersistInNamed object that may be used to retrieve the
     *   non-value portion of this object.
     * @param crowd - an IAuxiliaryDataManager that can be used to retrieve
     *                auxiliary data.
     * @return - and object
     */
    Object persistIn( IPersistInNamed who,
                      IAuxiliaryDataManager crowd );

    /**
     * Return an integer indicating the degree of similarity between two object
     * of this value class.  0 indicates no similarity and 100 indicates that
     * the objects are identical.
     * @param who - the first object to be compared, instantiated from this
     *   value class
     * @param crowd - the second object to be compared, instantiated from this
     *   value class
     * @param go - the comparer used for the contained values
     * @return - an integer, guaranteed to be between 0 and 100, indicating the
     *   degree of similarity between the two objects.
     * @exception - CompareNotSupportedException if the values can't be
     *   compared.
     */
    int compare( Object who,
                 Object crowd,
                 ICompareValueClass go )
        throws CompareNotSupportedException;
                 
    /**
     * Returns a value object that represents and is an instance of the object-
     * under-test.
     * @param who - The object under test
     */
    Object createValue( Object who );

    /**
     * Return the canonical form of the class name of the value class.
     * Conventionally, the canonical class name is the same as the
     * underlying object class name with a period (.) before it
     */
    String getCanonicalName();

    /**
     * @return the class name of the object class for which this class is a value handler.
     */
    String getClassName();

}
