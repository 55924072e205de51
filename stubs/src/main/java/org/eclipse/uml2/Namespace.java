/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Namespace' metaclass.
 */
public interface Namespace extends NamedElement {

	/**
	 * The 'elementImport' containment reference list.
	 */
	EList getElementImports();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'elementImport'.
	 */
	ElementImport createElementImport(EClass eClass);

	ElementImport createElementImport();

	/**
	 * The 'packageImport' containment reference list.
	 */
	EList getPackageImports();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'packageImport'.
	 */
	PackageImport createPackageImport(EClass eClass);

	PackageImport createPackageImport();

	/**
	 * The 'ownedRule' containment reference list.
	 */
	EList getOwnedRules();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedRule'.
	 */
	Constraint createOwnedRule(EClass eClass);

	Constraint createOwnedRule();

	/** The named elements this namespace owns. */
	EList getOwnedMembers();

	/** The owned, imported and inherited members. */
	EList getMembers();

	/** The elements imported through element and package imports. */
	EList getImportedMembers();
}
