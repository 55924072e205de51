/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TemplateBinding' metaclass.
 */
public class TemplateBindingImpl extends DirectedRelationshipImpl implements TemplateBinding {

	protected TemplateBindingImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTemplateBinding();
	}

	public TemplateableElement getBoundElement() {
		return (TemplateableElement) eGet(UML2Package.eINSTANCE.getTemplateBinding_BoundElement(), true);
	}

	public void setBoundElement(TemplateableElement value) {
		eSet(UML2Package.eINSTANCE.getTemplateBinding_BoundElement(), value);
	}

	public TemplateSignature getSignature() {
		return (TemplateSignature) eGet(UML2Package.eINSTANCE.getTemplateBinding_Signature(), true);
	}

	public void setSignature(TemplateSignature value) {
		eSet(UML2Package.eINSTANCE.getTemplateBinding_Signature(), value);
	}

	public EList getParameterSubstitutions() {
		return (EList) eGet(UML2Package.eINSTANCE.getTemplateBinding_ParameterSubstitution(), true);
	}

	public TemplateParameterSubstitution createParameterSubstitution(EClass eClass) {
		TemplateParameterSubstitution created = (TemplateParameterSubstitution) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getParameterSubstitutions().add(created);
		return created;
	}

	public TemplateParameterSubstitution createParameterSubstitution() {
		return createParameterSubstitution(UML2Package.eINSTANCE.getTemplateParameterSubstitution());
	}
}
