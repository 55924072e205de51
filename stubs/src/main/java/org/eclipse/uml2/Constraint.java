/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Constraint' metaclass.
 */
public interface Constraint extends PackageableElement {

	/**
	 * The 'constrainedElement' reference list.
	 */
	EList getConstrainedElements();

	/**
	 * The 'specification' containment reference.
	 */
	ValueSpecification getSpecification();

	void setSpecification(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'specification'.
	 */
	ValueSpecification createSpecification(EClass eClass);

	/**
	 * The 'namespace' container reference.
	 */
	Namespace getNamespace();

	void setNamespace(Namespace value);

	/** The namespace that is the context of this constraint. */
	Namespace getContext();
}
