/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'CollaborationOccurrence' metaclass.
 */
public interface CollaborationOccurrence extends NamedElement {

	/**
	 * The 'type' reference.
	 */
	Collaboration getType();

	void setType(Collaboration value);

	/**
	 * The 'roleBinding' containment reference list.
	 */
	EList getRoleBindings();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'roleBinding'.
	 */
	Dependency createRoleBinding(EClass eClass);

	Dependency createRoleBinding();

}
