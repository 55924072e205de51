package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Creates an interaction: an owned behaviour of a classifier (such as a
 * collaboration), or a member of a package.
 */
public class CreateInteractionCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the owner
	 * @param elementKind the metaclass (interaction)
	 */
	public CreateInteractionCommand(String label, EObject elementContext, EClass elementKind) {
		// The owner and metaclass are passed up unchanged. This command adds no steps of its own.
		super(label, elementContext, elementKind);
	}
}
