/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'TemplateableElement' metaclass.
 */
public interface TemplateableElement extends Element {

	/**
	 * The 'templateBinding' containment reference list.
	 */
	EList getTemplateBindings();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'templateBinding'.
	 */
	TemplateBinding createTemplateBinding(EClass eClass);

	TemplateBinding createTemplateBinding();

	/**
	 * The 'ownedTemplateSignature' containment reference.
	 */
	TemplateSignature getOwnedTemplateSignature();

	void setOwnedTemplateSignature(TemplateSignature value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedTemplateSignature'.
	 */
	TemplateSignature createOwnedTemplateSignature(EClass eClass);

	TemplateSignature createOwnedTemplateSignature();

}
