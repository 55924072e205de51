/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Comment' metaclass.
 */
public interface Comment extends TemplateableElement {

	/**
	 * The 'body' attribute.
	 */
	String getBody();

	void setBody(String value);

	/**
	 * The 'annotatedElement' reference list.
	 */
	EList getAnnotatedElements();

	/**
	 * The 'bodyExpression' containment reference.
	 */
	StringExpression getBodyExpression();

	void setBodyExpression(StringExpression value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'bodyExpression'.
	 */
	StringExpression createBodyExpression(EClass eClass);

	StringExpression createBodyExpression();

}
