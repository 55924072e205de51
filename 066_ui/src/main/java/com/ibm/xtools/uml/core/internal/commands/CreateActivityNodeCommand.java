package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Creates an activity node (action, control or object node) in an activity
 * or group, or a pin in an action.
 */
public class CreateActivityNodeCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the activity, group or action
	 * @param elementKind the metaclass of the node
	 */
	public CreateActivityNodeCommand(String label, EObject elementContext, EClass elementKind) {
		// Creation is left entirely to the base command, with the given context and metaclass.
		super(label, elementContext, elementKind);
	}
}
