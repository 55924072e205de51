/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltaresolver;

public class DependentDeltaMap {
}
