/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ClassifierTemplateParameter' metaclass.
 */
public interface ClassifierTemplateParameter extends TemplateParameter {

	/**
	 * The 'allowSubstitutable' attribute.
	 */
	boolean isAllowSubstitutable();

	void setAllowSubstitutable(boolean value);

}
