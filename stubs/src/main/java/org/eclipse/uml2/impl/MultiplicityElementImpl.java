/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'MultiplicityElement' metaclass.
 */
public abstract class MultiplicityElementImpl extends ElementImpl implements MultiplicityElement {

	protected MultiplicityElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getMultiplicityElement();
	}

	public boolean isOrdered() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), true)).booleanValue();
	}

	public void setIsOrdered(boolean value) {
		eSet(UML2Package.eINSTANCE.getMultiplicityElement_IsOrdered(), Boolean.valueOf(value));
	}

	public boolean isUnique() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), true)).booleanValue();
	}

	public void setIsUnique(boolean value) {
		eSet(UML2Package.eINSTANCE.getMultiplicityElement_IsUnique(), Boolean.valueOf(value));
	}

	public ValueSpecification getUpperValue() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), true);
	}

	public void setUpperValue(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getMultiplicityElement_UpperValue(), value);
	}

	public ValueSpecification createUpperValue(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setUpperValue(created);
		return created;
	}

	public ValueSpecification getLowerValue() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), true);
	}

	public void setLowerValue(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getMultiplicityElement_LowerValue(), value);
	}

	public ValueSpecification createLowerValue(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setLowerValue(created);
		return created;
	}

	public int getLower() {
		return lowerBound();
	}

	public int getUpper() {
		return upperBound();
	}

	public int lowerBound() {
		ValueSpecification v = getLowerValue();
		return v == null ? 1 : v.integerValue();
	}

	public int upperBound() {
		ValueSpecification v = getUpperValue();
		return v == null ? 1 : v.unlimitedValue();
	}

	public int lower() {
		return lowerBound();
	}

	public int upper() {
		return upperBound();
	}

	public boolean isMultivalued() {
		int upper = upperBound();
		return upper == -1 || upper > 1;
	}

}
