/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'InstanceSpecification' metaclass.
 */
public interface InstanceSpecification extends PackageableElement, DeploymentTarget {

	/**
	 * The 'slot' containment reference list.
	 */
	EList getSlots();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'slot'.
	 */
	Slot createSlot(EClass eClass);

	Slot createSlot();

	/**
	 * The 'classifier' reference list.
	 */
	EList getClassifiers();

	/**
	 * The 'specification' containment reference.
	 */
	ValueSpecification getSpecification();

	void setSpecification(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'specification'.
	 */
	ValueSpecification createSpecification(EClass eClass);

}
