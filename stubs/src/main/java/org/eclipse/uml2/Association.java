/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Association' metaclass.
 */
public interface Association extends Classifier, Relationship {

	/**
	 * The 'isDerived' attribute.
	 */
	boolean isDerived();

	void setIsDerived(boolean value);

	/**
	 * The 'ownedEnd' containment reference list.
	 */
	EList getOwnedEnds();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedEnd'.
	 */
	Property createOwnedEnd(EClass eClass);

	Property createOwnedEnd();

	/**
	 * The 'memberEnd' reference list.
	 */
	EList getMemberEnds();

	/**
	 * The 'endType' derived reference list.
	 */
	EList getEndTypes();

}
