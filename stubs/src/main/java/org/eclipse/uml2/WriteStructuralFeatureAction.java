/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'WriteStructuralFeatureAction' metaclass.
 */
public interface WriteStructuralFeatureAction extends StructuralFeatureAction {

	/**
	 * The 'value' containment reference.
	 */
	InputPin getValue();

	void setValue(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'value'.
	 */
	InputPin createValue(EClass eClass);

	InputPin createValue();

}
