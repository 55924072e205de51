/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'ValuePin' metaclass.
 */
public interface ValuePin extends InputPin {

	/**
	 * The 'value' containment reference.
	 */
	ValueSpecification getValue();

	void setValue(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'value'.
	 */
	ValueSpecification createValue(EClass eClass);

}
