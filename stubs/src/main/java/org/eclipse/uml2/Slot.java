/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Slot' metaclass.
 */
public interface Slot extends Element {

	/**
	 * The 'definingFeature' reference.
	 */
	StructuralFeature getDefiningFeature();

	void setDefiningFeature(StructuralFeature value);

	/**
	 * The 'value' containment reference list.
	 */
	EList getValues();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'value'.
	 */
	ValueSpecification createValue(EClass eClass);

	/**
	 * The 'owningInstance' container reference.
	 */
	InstanceSpecification getOwningInstance();

	void setOwningInstance(InstanceSpecification value);

}
