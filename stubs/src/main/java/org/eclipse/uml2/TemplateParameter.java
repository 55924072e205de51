/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'TemplateParameter' metaclass.
 */
public interface TemplateParameter extends Element {

	/**
	 * The 'signature' container reference.
	 */
	TemplateSignature getSignature();

	void setSignature(TemplateSignature value);

	/**
	 * The 'parameteredElement' reference.
	 */
	ParameterableElement getParameteredElement();

	void setParameteredElement(ParameterableElement value);

	/**
	 * The 'ownedParameteredElement' containment reference.
	 */
	ParameterableElement getOwnedParameteredElement();

	void setOwnedParameteredElement(ParameterableElement value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedParameteredElement'.
	 */
	ParameterableElement createOwnedParameteredElement(EClass eClass);

	/**
	 * The 'default' reference.
	 */
	ParameterableElement getDefault();

	void setDefault(ParameterableElement value);

	/**
	 * The 'ownedDefault' containment reference.
	 */
	ParameterableElement getOwnedDefault();

	void setOwnedDefault(ParameterableElement value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedDefault'.
	 */
	ParameterableElement createOwnedDefault(EClass eClass);

}
