package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.UML2Package;

/**
 * Creates a feature (attribute, operation, port, reception, ...) or an
 * enumeration literal in a classifier.
 */
public class CreateFeatureCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the classifier
	 * @param elementKind the metaclass of the feature
	 */
	public CreateFeatureCommand(String label, EObject elementContext, EClass elementKind) {
		super(label, elementContext, elementKind);
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		UML2Package uml2 = UML2Package.eINSTANCE;
		// Three conditions: the context is a classifier, the metaclass is a feature or an
		// enumeration literal, and the base containment rule holds.
		return anElementContext instanceof org.eclipse.uml2.Classifier
			&& (uml2.getFeature().isSuperTypeOf(anElementKind)
				|| uml2.getEnumerationLiteral().isSuperTypeOf(anElementKind))
			&& super.isSupportedElementKind(anElementContext, anElementKind, slot);
	}
}
