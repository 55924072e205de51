package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType;

/**
 * Makes the commands that create UML elements of a type in a context.
 */
public class CreateUMLElementCommandFactory {

	private CreateUMLElementCommandFactory() {
		super();
	}

	/**
	 * @param label the label of the command
	 * @param type the type of the new element
	 * @param context its owner
	 * @return the command
	 */
	public static ICommand getCommand(String label, IUMLType type, EObject context) {
		// A UMLType value builds its own create command; any other type gets a generic command
		// that carries the type.
		if (type instanceof UMLType) {
			return ((UMLType) type).getCreateCommand(label, context, null);
		}
		return new CreateUMLElementCommand(label, context, type, null);
	}
}
