/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'TimeTrigger' metaclass.
 */
public interface TimeTrigger extends Trigger {

	/**
	 * The 'isRelative' attribute.
	 */
	boolean isRelative();

	void setIsRelative(boolean value);

	/**
	 * The 'when' containment reference.
	 */
	ValueSpecification getWhen();

	void setWhen(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'when'.
	 */
	ValueSpecification createWhen(EClass eClass);

}
