/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'Operation' metaclass.
 */
public class OperationImpl extends BehavioralFeatureImpl implements Operation {

	protected OperationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getOperation();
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

	/** The type of the operation's return result, when it has one; else the type stored. */
	public Type getType() {
		EList results = getReturnResults();
		return results.size() == 1 ? ((Parameter) results.get(0)).getType()
			: (Type) eGet(UML2Package.eINSTANCE.getTypedElement_Type(), true);
	}

	public void setType(Type value) {
		eSet(UML2Package.eINSTANCE.getTypedElement_Type(), value);
	}

	public EList getOwnedParameters() {
		return (EList) eGet(UML2Package.eINSTANCE.getOperation_OwnedParameter(), true);
	}

	public Parameter createOwnedParameter(EClass eClass) {
		Parameter created = (Parameter) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedParameters().add(created);
		return created;
	}

	public Parameter createOwnedParameter() {
		return createOwnedParameter(UML2Package.eINSTANCE.getParameter());
	}

	public org.eclipse.uml2.Class getClass_() {
		return (org.eclipse.uml2.Class) eGet(UML2Package.eINSTANCE.getOperation_Class_(), true);
	}

	public void setClass_(org.eclipse.uml2.Class value) {
		eSet(UML2Package.eINSTANCE.getOperation_Class_(), value);
	}

	public DataType getDatatype() {
		return (DataType) eGet(UML2Package.eINSTANCE.getOperation_Datatype(), true);
	}

	public void setDatatype(DataType value) {
		eSet(UML2Package.eINSTANCE.getOperation_Datatype(), value);
	}

	public boolean isQuery() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getOperation_IsQuery(), true)).booleanValue();
	}

	public void setIsQuery(boolean value) {
		eSet(UML2Package.eINSTANCE.getOperation_IsQuery(), Boolean.valueOf(value));
	}

	public EList getPreconditions() {
		return (EList) eGet(UML2Package.eINSTANCE.getOperation_Precondition(), true);
	}

	public EList getPostconditions() {
		return (EList) eGet(UML2Package.eINSTANCE.getOperation_Postcondition(), true);
	}

	public EList getRedefinedOperations() {
		return (EList) eGet(UML2Package.eINSTANCE.getOperation_RedefinedOperation(), true);
	}

	public Constraint getBodyCondition() {
		return (Constraint) eGet(UML2Package.eINSTANCE.getOperation_BodyCondition(), true);
	}

	public void setBodyCondition(Constraint value) {
		eSet(UML2Package.eINSTANCE.getOperation_BodyCondition(), value);
	}

	public int getLower() {
		return lowerBound();
	}

	public int getUpper() {
		return upperBound();
	}

	/**
	 * Reads only the operation's own lowerValue. In UML an operation's lower is derived from its
	 * single return result, and this stub never looks at that result.
	 */
	public int lowerBound() {
		ValueSpecification v = getLowerValue();
		return v == null ? 1 : v.integerValue();
	}

	/**
	 * Upper works the same way: it comes from the operation's own upperValue, not from the return
	 * result as in UML.
	 */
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
