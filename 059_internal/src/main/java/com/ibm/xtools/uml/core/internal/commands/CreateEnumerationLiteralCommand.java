package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

/**
 * Creates a literal in an enumeration.
 */
public class CreateEnumerationLiteralCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param enumeration the enumeration
	 */
	public CreateEnumerationLiteralCommand(String label, EObject enumeration) {
		// The enumeration becomes the element context, and the kind created is EnumerationLiteral.
		super(label, enumeration, UML2Package.eINSTANCE.getEnumerationLiteral());
	}
}
