/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Component' metaclass.
 */
public interface Component extends org.eclipse.uml2.Class {

	/**
	 * The 'isIndirectlyInstantiated' attribute.
	 */
	boolean isIndirectlyInstantiated();

	void setIsIndirectlyInstantiated(boolean value);

	/**
	 * The 'realization' containment reference list.
	 */
	EList getRealizations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'realization'.
	 */
	Realization createRealization(EClass eClass);

	Realization createRealization();

	/**
	 * The 'ownedMember' containment reference list.
	 */
	EList getOwnedMembers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedMember'.
	 */
	PackageableElement createOwnedMember(EClass eClass);

	/**
	 * The 'required' derived reference list.
	 */
	EList getRequireds();

	/**
	 * The 'provided' derived reference list.
	 */
	EList getProvideds();

}
