package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.uml.core.internal.util.UMLAssociationKindType;

/**
 * Creates an association class between the source and target classifiers.
 */
public class CreateAssociationClassCommand
	extends CreateUMLAssociationCommand {

	/**
	 * @param label the label
	 * @param kind the kind of association
	 * @param end1Navigable whether the end at the target is navigable
	 * @param end2Navigable whether the end at the source is navigable
	 */
	public CreateAssociationClassCommand(String label, UMLAssociationKindType kind,
			boolean end1Navigable, boolean end2Navigable) {
		// Only the element kind differs from the superclass: the AssociationClass EClass. The kind
		// and both navigability flags pass through unchanged.
		super(label, UML2Package.eINSTANCE.getAssociationClass(), kind, end1Navigable,
			end2Navigable);
	}
}
