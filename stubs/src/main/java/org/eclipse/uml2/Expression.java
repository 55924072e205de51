/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Expression' metaclass.
 */
public interface Expression extends OpaqueExpression {

	/**
	 * The 'symbol' attribute.
	 */
	String getSymbol();

	void setSymbol(String value);

	/**
	 * The 'operand' containment reference list.
	 */
	EList getOperands();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'operand'.
	 */
	ValueSpecification createOperand(EClass eClass);

}
