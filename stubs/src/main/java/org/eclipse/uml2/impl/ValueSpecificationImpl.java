/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'ValueSpecification' metaclass.
 */
public abstract class ValueSpecificationImpl extends TypedElementImpl implements ValueSpecification {

	protected ValueSpecificationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getValueSpecification();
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

	public String stringValue() {
		return null;
	}

	public int integerValue() {
		return 0;
	}

	public boolean booleanValue() {
		return false;
	}

	public int unlimitedValue() {
		return 0;
	}

}
