/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Implementation of the 'ElementImport' metaclass.
 */
public class ElementImportImpl extends DirectedRelationshipImpl implements ElementImport {

	protected ElementImportImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getElementImport();
	}

	public VisibilityKind getVisibility() {
		return (VisibilityKind) eGet(UML2Package.eINSTANCE.getElementImport_Visibility(), true);
	}

	public void setVisibility(VisibilityKind value) {
		eSet(UML2Package.eINSTANCE.getElementImport_Visibility(), value);
	}

	public String getAlias() {
		return (String) eGet(UML2Package.eINSTANCE.getElementImport_Alias(), true);
	}

	public void setAlias(String value) {
		eSet(UML2Package.eINSTANCE.getElementImport_Alias(), value);
	}

	public PackageableElement getImportedElement() {
		return (PackageableElement) eGet(UML2Package.eINSTANCE.getElementImport_ImportedElement(), true);
	}

	public void setImportedElement(PackageableElement value) {
		eSet(UML2Package.eINSTANCE.getElementImport_ImportedElement(), value);
	}

	public Namespace getImportingNamespace() {
		return (Namespace) eGet(UML2Package.eINSTANCE.getElementImport_ImportingNamespace(), true);
	}

	public void setImportingNamespace(Namespace value) {
		eSet(UML2Package.eINSTANCE.getElementImport_ImportingNamespace(), value);
	}

	public String getName() {
		String alias = getAlias();
		if (alias != null && alias.length() > 0) {
			return alias;
		}
		PackageableElement e = getImportedElement();
		return e == null ? null : e.getName();
	}

}
