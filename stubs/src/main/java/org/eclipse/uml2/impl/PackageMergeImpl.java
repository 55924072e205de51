/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.PackageMerge;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'PackageMerge' metaclass.
 */
public class PackageMergeImpl extends DirectedRelationshipImpl implements PackageMerge {

	protected PackageMergeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getPackageMerge();
	}

	public org.eclipse.uml2.Package getMergingPackage() {
		return (org.eclipse.uml2.Package) eGet(UML2Package.eINSTANCE.getPackageMerge_MergingPackage(), true);
	}

	public void setMergingPackage(org.eclipse.uml2.Package value) {
		eSet(UML2Package.eINSTANCE.getPackageMerge_MergingPackage(), value);
	}

	public org.eclipse.uml2.Package getMergedPackage() {
		return (org.eclipse.uml2.Package) eGet(UML2Package.eINSTANCE.getPackageMerge_MergedPackage(), true);
	}

	public void setMergedPackage(org.eclipse.uml2.Package value) {
		eSet(UML2Package.eINSTANCE.getPackageMerge_MergedPackage(), value);
	}
}
