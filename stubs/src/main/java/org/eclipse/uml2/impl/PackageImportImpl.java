/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Implementation of the 'PackageImport' metaclass.
 */
public class PackageImportImpl extends DirectedRelationshipImpl implements PackageImport {

	protected PackageImportImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getPackageImport();
	}

	public VisibilityKind getVisibility() {
		return (VisibilityKind) eGet(UML2Package.eINSTANCE.getPackageImport_Visibility(), true);
	}

	public void setVisibility(VisibilityKind value) {
		eSet(UML2Package.eINSTANCE.getPackageImport_Visibility(), value);
	}

	public org.eclipse.uml2.Package getImportedPackage() {
		return (org.eclipse.uml2.Package) eGet(UML2Package.eINSTANCE.getPackageImport_ImportedPackage(), true);
	}

	public void setImportedPackage(org.eclipse.uml2.Package value) {
		eSet(UML2Package.eINSTANCE.getPackageImport_ImportedPackage(), value);
	}

	public Namespace getImportingNamespace() {
		return (Namespace) eGet(UML2Package.eINSTANCE.getPackageImport_ImportingNamespace(), true);
	}

	public void setImportingNamespace(Namespace value) {
		eSet(UML2Package.eINSTANCE.getPackageImport_ImportingNamespace(), value);
	}
}
