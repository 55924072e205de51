/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'ChangeTrigger' metaclass.
 */
public interface ChangeTrigger extends Trigger {

	/**
	 * The 'changeExpression' containment reference.
	 */
	ValueSpecification getChangeExpression();

	void setChangeExpression(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'changeExpression'.
	 */
	ValueSpecification createChangeExpression(EClass eClass);

}
