/*
 * Declares no fields or methods, so it holds no layout state.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.providers;

public class LayoutSequence {
}
