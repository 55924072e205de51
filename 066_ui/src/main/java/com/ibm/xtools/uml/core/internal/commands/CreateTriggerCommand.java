package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Creates a trigger (call, signal, time, change, any) in a transition or
 * another element that owns triggers.
 */
public class CreateTriggerCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the owner of the trigger
	 * @param elementKind the metaclass of the trigger
	 */
	public CreateTriggerCommand(String label, EObject elementContext, EClass elementKind) {
		// There is no override, so how and where the trigger is created is left to the superclass.
		super(label, elementContext, elementKind);
	}
}
