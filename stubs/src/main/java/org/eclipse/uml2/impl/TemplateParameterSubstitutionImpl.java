/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'TemplateParameterSubstitution' metaclass.
 */
public class TemplateParameterSubstitutionImpl extends ElementImpl implements TemplateParameterSubstitution {

	protected TemplateParameterSubstitutionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getTemplateParameterSubstitution();
	}

	public TemplateParameter getFormal() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getTemplateParameterSubstitution_Formal(), true);
	}

	public void setFormal(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getTemplateParameterSubstitution_Formal(), value);
	}

	public TemplateBinding getTemplateBinding() {
		return (TemplateBinding) eGet(UML2Package.eINSTANCE.getTemplateParameterSubstitution_TemplateBinding(), true);
	}

	public void setTemplateBinding(TemplateBinding value) {
		eSet(UML2Package.eINSTANCE.getTemplateParameterSubstitution_TemplateBinding(), value);
	}

	public EList getActuals() {
		return (EList) eGet(UML2Package.eINSTANCE.getTemplateParameterSubstitution_Actual(), true);
	}

	public EList getOwnedActuals() {
		return (EList) eGet(UML2Package.eINSTANCE.getTemplateParameterSubstitution_OwnedActual(), true);
	}

	public ParameterableElement createOwnedActual(EClass eClass) {
		ParameterableElement created = (ParameterableElement) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedActuals().add(created);
		return created;
	}
}
