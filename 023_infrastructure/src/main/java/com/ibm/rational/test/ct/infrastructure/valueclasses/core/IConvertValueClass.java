package com.ibm.rational.test.ct.infrastructure.valueclasses.core;

/**
 *  Provides methods to perform basic conversion between a value class and
 *  another class.
 *
 */
public interface IConvertValueClass {
	
	
    /**
     * @return the canonical value class name
     * 
     */
    String getValueClassName();
    
    /*
     * Return the name of  converted class
     */
    String getOtherClassName();

    /*
     * Convert other class object to value class object
     */
    Object convertToValue( Object value );
    
    /*
     * Convert value class object to non-value class object
     */
    Object convertToOther(Object value);
}
