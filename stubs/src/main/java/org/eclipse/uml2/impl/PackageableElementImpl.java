/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Implementation of the 'PackageableElement' metaclass.
 */
public abstract class PackageableElementImpl extends NamedElementImpl implements PackageableElement {

	protected PackageableElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getPackageableElement();
	}

	public TemplateParameter getTemplateParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), true);
	}

	public void setTemplateParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), value);
	}

	public TemplateParameter getOwningParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), true);
	}

	public void setOwningParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), value);
	}

	public VisibilityKind getPackageableElement_visibility() {
		return (VisibilityKind) eGet(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), true);
	}

	public void setPackageableElement_visibility(VisibilityKind value) {
		eSet(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), value);
	}
}
