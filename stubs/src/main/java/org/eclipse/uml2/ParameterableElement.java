/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ParameterableElement' metaclass.
 */
public interface ParameterableElement extends Element {

	/**
	 * The 'templateParameter' reference.
	 */
	TemplateParameter getTemplateParameter();

	void setTemplateParameter(TemplateParameter value);

	/**
	 * The 'owningParameter' container reference.
	 */
	TemplateParameter getOwningParameter();

	void setOwningParameter(TemplateParameter value);

}
