package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.UML2Package;

/**
 * Creates a package in a package (or another element that can own one).
 */
public class CreatePackageCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the owner
	 */
	public CreatePackageCommand(String label, EObject elementContext) {
		// Only the created metaclass, Package, is fixed here; all else is inherited.
		super(label, elementContext, UML2Package.eINSTANCE.getPackage());
	}
}
