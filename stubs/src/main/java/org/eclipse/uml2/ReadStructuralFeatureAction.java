/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'ReadStructuralFeatureAction' metaclass.
 */
public interface ReadStructuralFeatureAction extends StructuralFeatureAction {

	/**
	 * The 'result' containment reference.
	 */
	OutputPin getResult();

	void setResult(OutputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'result'.
	 */
	OutputPin createResult(EClass eClass);

	OutputPin createResult();

}
