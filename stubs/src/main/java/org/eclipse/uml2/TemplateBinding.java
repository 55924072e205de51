/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'TemplateBinding' metaclass.
 */
public interface TemplateBinding extends DirectedRelationship {

	/**
	 * The 'boundElement' container reference.
	 */
	TemplateableElement getBoundElement();

	void setBoundElement(TemplateableElement value);

	/**
	 * The 'signature' reference.
	 */
	TemplateSignature getSignature();

	void setSignature(TemplateSignature value);

	/**
	 * The 'parameterSubstitution' containment reference list.
	 */
	EList getParameterSubstitutions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'parameterSubstitution'.
	 */
	TemplateParameterSubstitution createParameterSubstitution(EClass eClass);

	TemplateParameterSubstitution createParameterSubstitution();

}
