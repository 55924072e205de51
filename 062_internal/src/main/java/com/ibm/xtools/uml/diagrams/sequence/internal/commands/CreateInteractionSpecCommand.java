/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

public class CreateInteractionSpecCommand
{

} // class CreateInteractionSpecCommand
