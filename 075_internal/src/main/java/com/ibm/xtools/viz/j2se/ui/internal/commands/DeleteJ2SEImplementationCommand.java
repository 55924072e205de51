package com.ibm.xtools.viz.j2se.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.j2se.ui.internal.util.J2SERelationshipInfo;

/**
 * Removes a implementation from the Java source: the source type no longer names
 * the target type in its declaration. It is the reverse of
 * {@link CreateJ2SEImplementationCommand}: its redo is that command's undo, and its
 * undo that command's redo.
 */
public class DeleteJ2SEImplementationCommand
	extends CreateJ2SEImplementationCommand {

	/**
	 * Creates the command.
	 * 
	 * @param psmInfo the source and the target type of the relationship
	 */
	public DeleteJ2SEImplementationCommand(J2SERelationshipInfo psmInfo) {
		super(psmInfo);
	}

	/**
	 * Removes the target type from the source type's declaration.
	 */
	protected CommandResult doRedo() {
		// Deleting is undoing the creation, so the state the superclass builds from psmInfo serves
		// both ways.
		return super.doUndo();
	}

	/**
	 * Puts the target type back into the source type's declaration.
	 */
	protected CommandResult doUndo() {
		// Undoing the deletion creates the relationship again.
		return super.doRedo();
	}
}
