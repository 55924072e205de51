/*
 * Declares an empty class with no members or behaviour.
 */
package com.ibm.r2a.internal.engine.converter;

public class CategoryPathStringConverter {
}
