/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Enumeration' metaclass.
 */
public interface Enumeration extends DataType {

	/**
	 * The 'ownedLiteral' containment reference list.
	 */
	EList getOwnedLiterals();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedLiteral'.
	 */
	EnumerationLiteral createOwnedLiteral(EClass eClass);

	EnumerationLiteral createOwnedLiteral();

}
