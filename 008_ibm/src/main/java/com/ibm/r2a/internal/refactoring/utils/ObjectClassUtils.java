package com.ibm.r2a.internal.refactoring.utils;

/**
 * Utilities for loading classes by name.
 */
public final class ObjectClassUtils {
    /**
     * Utility method that will return the class object for a given string
     * @param className fully-qualified class name
     * @return Corresponding class instance, or null if the class is not found.
     */
    public static Class getClass( String className ) {
        try {
            // Loads through this class's own loader, so classes visible only to other plugins are
            // not found.
            return Class.forName( className );
        } catch ( ClassNotFoundException cnfe ) {
        }
        // Only ClassNotFoundException becomes null; linkage errors still propagate.
        return null;
    }
}
