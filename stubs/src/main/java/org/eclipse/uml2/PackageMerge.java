/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'PackageMerge' metaclass.
 */
public interface PackageMerge extends DirectedRelationship {

	/**
	 * The 'mergingPackage' container reference.
	 */
	org.eclipse.uml2.Package getMergingPackage();

	void setMergingPackage(org.eclipse.uml2.Package value);

	/**
	 * The 'mergedPackage' reference.
	 */
	org.eclipse.uml2.Package getMergedPackage();

	void setMergedPackage(org.eclipse.uml2.Package value);

}
