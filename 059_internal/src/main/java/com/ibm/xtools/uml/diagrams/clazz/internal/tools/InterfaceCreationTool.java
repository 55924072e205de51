/*
 * Creation tool for interface elements that passes only the interface type to its superclass. It
 * returns the inherited create command wrapped inside a compound command labelled "Create Shape".
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.tools;

import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public class InterfaceCreationTool extends CreationTool {

	public InterfaceCreationTool(Boolean useClassShape, Boolean hideAllCompartments) {
		super(UMLType.INTERFACE);
	}

	protected Command getCommand() {
		// The compound holds just the single inherited command and serves as its labelled
		// container.
		CompoundCommand command = new CompoundCommand("Create Shape");//$NON-NLS-1$
		Command createCommand = super.getCommand();
		command.add(createCommand);
		return command;
	}
}
