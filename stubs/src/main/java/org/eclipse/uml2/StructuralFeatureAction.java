/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'StructuralFeatureAction' metaclass.
 */
public interface StructuralFeatureAction extends Action {

	/**
	 * The 'structuralFeature' reference.
	 */
	StructuralFeature getStructuralFeature();

	void setStructuralFeature(StructuralFeature value);

	/**
	 * The 'object' containment reference.
	 */
	InputPin getObject();

	void setObject(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'object'.
	 */
	InputPin createObject(EClass eClass);

	InputPin createObject();

}
