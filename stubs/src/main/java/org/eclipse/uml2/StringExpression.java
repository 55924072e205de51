/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'StringExpression' metaclass.
 */
public interface StringExpression extends TemplateableElement {

	/**
	 * The 'subExpression' containment reference list.
	 */
	EList getSubExpressions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'subExpression'.
	 */
	StringExpression createSubExpression(EClass eClass);

	StringExpression createSubExpression();

	/**
	 * The 'owningExpression' container reference.
	 */
	StringExpression getOwningExpression();

	void setOwningExpression(StringExpression value);

}
