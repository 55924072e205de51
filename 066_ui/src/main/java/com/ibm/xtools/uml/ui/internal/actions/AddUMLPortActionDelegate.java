package com.ibm.xtools.uml.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.uml.ui.internal.commands.CreatePortCommand;

import org.eclipse.uml2.UML2Package;

/**
 * Implementation of a custom action delegate which creates a port.
 */
public class AddUMLPortActionDelegate
	extends AddUMLActionDelegate {

	/**
	 * Constructor
	 */
	public AddUMLPortActionDelegate() {
		super();
	}

	/**
	 * Returns the command to perform should the action be run.
	 * 
	 * @return the command that creates an element of the specified type
	 */
	protected ICommand getCommand() {
		// Builds the port command directly and bypasses getUMLType, so this action id need not
		// name a UMLType field.
		return new CreatePortCommand(getLabel(), getSelectedElement(),
				UML2Package.eINSTANCE.getPort());
	}
}
