/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TemplateSignature' metaclass.
 */
public class TemplateSignatureImpl extends ElementImpl implements TemplateSignature {

	protected TemplateSignatureImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTemplateSignature();
	}

	public EList getParameters() {
		return (EList) eGet(UML2Package.eINSTANCE.getTemplateSignature_Parameter(), true);
	}

	public EList getOwnedParameters() {
		return (EList) eGet(UML2Package.eINSTANCE.getTemplateSignature_OwnedParameter(), true);
	}

	public TemplateParameter createOwnedParameter(EClass eClass) {
		TemplateParameter created = (TemplateParameter) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedParameters().add(created);
		return created;
	}

	public TemplateParameter createOwnedParameter() {
		return createOwnedParameter(UML2Package.eINSTANCE.getTemplateParameter());
	}

	public EList getNestedSignatures() {
		return (EList) eGet(UML2Package.eINSTANCE.getTemplateSignature_NestedSignature(), true);
	}

	public TemplateSignature getNestingSignature() {
		return (TemplateSignature) eGet(UML2Package.eINSTANCE.getTemplateSignature_NestingSignature(), true);
	}

	public void setNestingSignature(TemplateSignature value) {
		eSet(UML2Package.eINSTANCE.getTemplateSignature_NestingSignature(), value);
	}

	public TemplateableElement getTemplate() {
		return (TemplateableElement) eGet(UML2Package.eINSTANCE.getTemplateSignature_Template(), true);
	}

	public void setTemplate(TemplateableElement value) {
		eSet(UML2Package.eINSTANCE.getTemplateSignature_Template(), value);
	}
}
