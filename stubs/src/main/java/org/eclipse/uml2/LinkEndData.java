/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'LinkEndData' metaclass.
 */
public interface LinkEndData extends Element {

	/**
	 * The 'value' reference.
	 */
	InputPin getValue();

	void setValue(InputPin value);

	/**
	 * The 'end' reference.
	 */
	Property getEnd();

	void setEnd(Property value);

	/**
	 * The 'qualifier' containment reference list.
	 */
	EList getQualifiers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'qualifier'.
	 */
	QualifierValue createQualifier(EClass eClass);

	QualifierValue createQualifier();

}
