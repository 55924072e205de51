/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TemplateableElement' metaclass.
 */
public abstract class TemplateableElementImpl extends ElementImpl implements TemplateableElement {

	protected TemplateableElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTemplateableElement();
	}

	public EList getTemplateBindings() {
		return (EList) eGet(UML2Package.eINSTANCE.getTemplateableElement_TemplateBinding(), true);
	}

	public TemplateBinding createTemplateBinding(EClass eClass) {
		TemplateBinding created = (TemplateBinding) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getTemplateBindings().add(created);
		return created;
	}

	public TemplateBinding createTemplateBinding() {
		return createTemplateBinding(UML2Package.eINSTANCE.getTemplateBinding());
	}

	public TemplateSignature getOwnedTemplateSignature() {
		return (TemplateSignature) eGet(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), true);
	}

	public void setOwnedTemplateSignature(TemplateSignature value) {
		eSet(UML2Package.eINSTANCE.getTemplateableElement_OwnedTemplateSignature(), value);
	}

	public TemplateSignature createOwnedTemplateSignature(EClass eClass) {
		TemplateSignature created = (TemplateSignature) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setOwnedTemplateSignature(created);
		return created;
	}

	public TemplateSignature createOwnedTemplateSignature() {
		return createOwnedTemplateSignature(UML2Package.eINSTANCE.getTemplateSignature());
	}
}
