/*
 * Declares an empty class with no fields or methods.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

public class ReorientMessageCommand {
}
