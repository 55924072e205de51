/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Expression;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'Expression' metaclass.
 */
public class ExpressionImpl extends OpaqueExpressionImpl implements Expression {

	protected ExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExpression();
	}

	public String getSymbol() {
		return (String) eGet(UML2Package.eINSTANCE.getExpression_Symbol(), true);
	}

	public void setSymbol(String value) {
		eSet(UML2Package.eINSTANCE.getExpression_Symbol(), value);
	}

	public EList getOperands() {
		return (EList) eGet(UML2Package.eINSTANCE.getExpression_Operand(), true);
	}

	public ValueSpecification createOperand(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOperands().add(created);
		return created;
	}
}
