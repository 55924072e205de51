package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

/**
 * A converter between a named source class and a named target class, where convert goes from the
 * target object to the source object.
 */
public interface IConvertPropertyClass {
	
    /*
     * Return the source class name
     */
    String getSourceClassName();

    /*
     * Return the target class name
     */
    String getTargetClassName();
    /*
     * Convert a target class object to a source class object
     */
    Object convert( Object value );
}
