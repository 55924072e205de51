/*
 * Converts resource filters to and from strings through one shared instance: toString returns the
 * filter's resource pattern, and fromString creates a new filter from the factory that holds the
 * given string as its pattern.
 */
package com.ibm.r2a.internal.util.filter.impl;

import com.ibm.r2a.internal.util.converter.StringConverter;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.ResourceFilter;

/**
 * A resource filter's string converter
 */
public class ResourceFilterStringConverter extends StringConverter {

    /**
     * Singleton
     */
    public static StringConverter INSTANCE = new ResourceFilterStringConverter();

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
     */
    public String toString (Object o) throws IllegalArgumentException {
        // The cast throws ClassCastException for any object that is not a ResourceFilter, and a
        // filter whose resource was never set yields null.
        return ((ResourceFilter) o).getResource();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(java.lang.String)
     */
    public Object fromString (String s) throws UnsupportedOperationException, IllegalArgumentException {
        // Each call creates a new filter, and the string is stored as given, with no check here
        // that it is a valid pattern.
        ResourceFilter filter = FilterFactory.eINSTANCE.createResourceFilter();
        filter.setResource(s);
        return filter;
    }
    
    /**
     * singleton
     */
    private ResourceFilterStringConverter () {
    }
    
}
