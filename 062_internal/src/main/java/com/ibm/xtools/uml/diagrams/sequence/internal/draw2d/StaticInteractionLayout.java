/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.draw2d;

public class StaticInteractionLayout
{
}
