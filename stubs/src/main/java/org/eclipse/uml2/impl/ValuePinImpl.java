/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValuePin;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'ValuePin' metaclass.
 */
public class ValuePinImpl extends InputPinImpl implements ValuePin {

	protected ValuePinImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getValuePin();
	}

	public ValueSpecification getValue() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getValuePin_Value(), true);
	}

	public void setValue(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getValuePin_Value(), value);
	}

	public ValueSpecification createValue(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setValue(created);
		return created;
	}
}
