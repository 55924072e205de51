/*
 * Declares an empty class with no fields, methods or state.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views.internal;

public class LifelineFOCCollection {

}
