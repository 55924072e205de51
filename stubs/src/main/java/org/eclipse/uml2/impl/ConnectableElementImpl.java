/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ConnectableElement' metaclass.
 */
public abstract class ConnectableElementImpl extends NamedElementImpl implements ConnectableElement {

	protected ConnectableElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getConnectableElement();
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

	public EList getEnds() {
		return (EList) eGet(UML2Package.eINSTANCE.getConnectableElement_End(), true);
	}
}
