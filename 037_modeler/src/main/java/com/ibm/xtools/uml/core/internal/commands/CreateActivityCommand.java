package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

/**
 * Creates an activity: an owned behaviour of a classifier, or a member of a
 * package.
 */
public class CreateActivityCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the owner
	 */
	public CreateActivityCommand(String label, EObject elementContext) {
		// The metaclass is always Activity; whether the owner can hold one is left to the base
		// containment check.
		super(label, elementContext, UML2Package.eINSTANCE.getActivity());
	}
}
