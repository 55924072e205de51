/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.ParameterEffectKind;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'Parameter' metaclass.
 */
public class ParameterImpl extends ConnectableElementImpl implements Parameter {

	protected ParameterImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getParameter();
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

	public Type getType() {
		return (Type) eGet(UML2Package.eINSTANCE.getTypedElement_Type(), true);
	}

	public void setType(Type value) {
		eSet(UML2Package.eINSTANCE.getTypedElement_Type(), value);
	}

	public ValueSpecification getDefaultValue() {
		return (ValueSpecification) eGet(UML2Package.eINSTANCE.getParameter_DefaultValue(), true);
	}

	public void setDefaultValue(ValueSpecification value) {
		eSet(UML2Package.eINSTANCE.getParameter_DefaultValue(), value);
	}

	public ValueSpecification createDefaultValue(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setDefaultValue(created);
		return created;
	}

	public ParameterDirectionKind getDirection() {
		return (ParameterDirectionKind) eGet(UML2Package.eINSTANCE.getParameter_Direction(), true);
	}

	public void setDirection(ParameterDirectionKind value) {
		eSet(UML2Package.eINSTANCE.getParameter_Direction(), value);
	}

	public Operation getOperation() {
		return (Operation) eGet(UML2Package.eINSTANCE.getParameter_Operation(), true);
	}

	public void setOperation(Operation value) {
		eSet(UML2Package.eINSTANCE.getParameter_Operation(), value);
	}

	public boolean isException() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getParameter_IsException(), true)).booleanValue();
	}

	public void setIsException(boolean value) {
		eSet(UML2Package.eINSTANCE.getParameter_IsException(), Boolean.valueOf(value));
	}

	public boolean isStream() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getParameter_IsStream(), true)).booleanValue();
	}

	public void setIsStream(boolean value) {
		eSet(UML2Package.eINSTANCE.getParameter_IsStream(), Boolean.valueOf(value));
	}

	public ParameterEffectKind getEffect() {
		return (ParameterEffectKind) eGet(UML2Package.eINSTANCE.getParameter_Effect(), true);
	}

	public void setEffect(ParameterEffectKind value) {
		eSet(UML2Package.eINSTANCE.getParameter_Effect(), value);
	}

	public EList getParameterSets() {
		return (EList) eGet(UML2Package.eINSTANCE.getParameter_ParameterSet(), true);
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
