/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'TemplateSignature' metaclass.
 */
public interface TemplateSignature extends Element {

	/**
	 * The 'parameter' reference list.
	 */
	EList getParameters();

	/**
	 * The 'ownedParameter' containment reference list.
	 */
	EList getOwnedParameters();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedParameter'.
	 */
	TemplateParameter createOwnedParameter(EClass eClass);

	TemplateParameter createOwnedParameter();

	/**
	 * The 'nestedSignature' reference list.
	 */
	EList getNestedSignatures();

	/**
	 * The 'nestingSignature' reference.
	 */
	TemplateSignature getNestingSignature();

	void setNestingSignature(TemplateSignature value);

	/**
	 * The 'template' container reference.
	 */
	TemplateableElement getTemplate();

	void setTemplate(TemplateableElement value);

}
