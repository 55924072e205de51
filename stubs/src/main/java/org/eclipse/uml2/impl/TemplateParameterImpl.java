/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TemplateParameter' metaclass.
 */
public class TemplateParameterImpl extends ElementImpl implements TemplateParameter {

	protected TemplateParameterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTemplateParameter();
	}

	public TemplateSignature getSignature() {
		return (TemplateSignature) eGet(UML2Package.eINSTANCE.getTemplateParameter_Signature(), true);
	}

	public void setSignature(TemplateSignature value) {
		eSet(UML2Package.eINSTANCE.getTemplateParameter_Signature(), value);
	}

	public ParameterableElement getParameteredElement() {
		return (ParameterableElement) eGet(UML2Package.eINSTANCE.getTemplateParameter_ParameteredElement(), true);
	}

	public void setParameteredElement(ParameterableElement value) {
		eSet(UML2Package.eINSTANCE.getTemplateParameter_ParameteredElement(), value);
	}

	public ParameterableElement getOwnedParameteredElement() {
		return (ParameterableElement) eGet(UML2Package.eINSTANCE.getTemplateParameter_OwnedParameteredElement(), true);
	}

	public void setOwnedParameteredElement(ParameterableElement value) {
		eSet(UML2Package.eINSTANCE.getTemplateParameter_OwnedParameteredElement(), value);
	}

	public ParameterableElement createOwnedParameteredElement(EClass eClass) {
		ParameterableElement created = (ParameterableElement) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setOwnedParameteredElement(created);
		return created;
	}

	public ParameterableElement getDefault() {
		return (ParameterableElement) eGet(UML2Package.eINSTANCE.getTemplateParameter_Default(), true);
	}

	public void setDefault(ParameterableElement value) {
		eSet(UML2Package.eINSTANCE.getTemplateParameter_Default(), value);
	}

	public ParameterableElement getOwnedDefault() {
		return (ParameterableElement) eGet(UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(), true);
	}

	public void setOwnedDefault(ParameterableElement value) {
		eSet(UML2Package.eINSTANCE.getTemplateParameter_OwnedDefault(), value);
	}

	public ParameterableElement createOwnedDefault(EClass eClass) {
		ParameterableElement created = (ParameterableElement) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setOwnedDefault(created);
		return created;
	}
}
