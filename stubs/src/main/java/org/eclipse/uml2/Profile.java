/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Profile' metaclass.
 */
public interface Profile extends org.eclipse.uml2.Package {

	/**
	 * The 'metaclassReference' reference list.
	 */
	EList getMetaclassReferences();

	/**
	 * The 'metamodelReference' reference list.
	 */
	EList getMetamodelReferences();

	EList getOwnedStereotypes();

	/** The metaclasses referenced through metaclass references. */
	Set getReferencedMetaclasses();

	/** The models referenced through metamodel references. */
	Set getReferencedMetamodels();

	/** The version of the profile's definition, or null when it was never defined. */
	String getVersion();

	/** Marks a new version of the profile's definition and returns it. */
	String define();
}
