/*
 * Declares an empty public class whose only member is Java's implicit no-argument constructor.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

public class MessageEnd {
}
