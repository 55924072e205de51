package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.UML2Package;

/**
 * Creates a classifier (class, interface, collaboration, ...) in a package
 * or another element that can own it.
 */
public class CreateClassifierCommand
	extends CreateUMLElementCommand {

	/**
	 * @param label the label
	 * @param elementContext the owner
	 * @param elementKind the metaclass of the classifier
	 */
	public CreateClassifierCommand(String label, EObject elementContext, EClass elementKind) {
		super(label, elementContext, elementKind);
	}

	/**
	 * @param label the label
	 * @param elementContext the owner
	 * @param elementKind the metaclass of the classifier
	 * @param stereotypeName the qualified name of its stereotype, or null
	 */
	public CreateClassifierCommand(String label, EObject elementContext, EClass elementKind,
			String stereotypeName) {
		super(label, elementContext, elementKind);
		// A null name leaves the command without a stereotype; an empty or blank name is ignored
		// when the stereotype is applied.
		setStereoTypeName(stereotypeName);
	}

	protected boolean isSupportedElementKind(EObject anElementContext, EClass anElementKind,
			EStructuralFeature slot) {
		// Non-classifier metaclasses are rejected first; the base rule must still hold, a
		// containment slot whose type accepts the metaclass.
		return UML2Package.eINSTANCE.getClassifier().isSuperTypeOf(anElementKind)
			&& super.isSupportedElementKind(anElementContext, anElementKind, slot);
	}
}
