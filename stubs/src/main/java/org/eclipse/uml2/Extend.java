/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Extend' metaclass.
 */
public interface Extend extends NamedElement, DirectedRelationship {

	/**
	 * The 'extendedCase' reference.
	 */
	UseCase getExtendedCase();

	void setExtendedCase(UseCase value);

	/**
	 * The 'condition' containment reference.
	 */
	Constraint getCondition();

	void setCondition(Constraint value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'condition'.
	 */
	Constraint createCondition(EClass eClass);

	Constraint createCondition();

	/**
	 * The 'extensionLocation' reference list.
	 */
	EList getExtensionLocations();

	/**
	 * The 'extension' container reference.
	 */
	UseCase getExtension();

	void setExtension(UseCase value);

}
