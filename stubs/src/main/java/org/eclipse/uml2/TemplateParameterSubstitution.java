/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'TemplateParameterSubstitution' metaclass.
 */
public interface TemplateParameterSubstitution extends Element {

	/**
	 * The 'formal' reference.
	 */
	TemplateParameter getFormal();

	void setFormal(TemplateParameter value);

	/**
	 * The 'templateBinding' container reference.
	 */
	TemplateBinding getTemplateBinding();

	void setTemplateBinding(TemplateBinding value);

	/**
	 * The 'actual' reference list.
	 */
	EList getActuals();

	/**
	 * The 'ownedActual' containment reference list.
	 */
	EList getOwnedActuals();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedActual'.
	 */
	ParameterableElement createOwnedActual(EClass eClass);

}
