/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Operation' metaclass.
 */
public interface Operation extends BehavioralFeature, TypedElement, MultiplicityElement, ParameterableElement {

	/**
	 * The 'ownedParameter' containment reference list.
	 */
	EList getOwnedParameters();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedParameter'.
	 */
	Parameter createOwnedParameter(EClass eClass);

	Parameter createOwnedParameter();

	/**
	 * The 'class_' container reference.
	 */
	org.eclipse.uml2.Class getClass_();

	void setClass_(org.eclipse.uml2.Class value);

	/**
	 * The 'datatype' container reference.
	 */
	DataType getDatatype();

	void setDatatype(DataType value);

	/**
	 * The 'isQuery' attribute.
	 */
	boolean isQuery();

	void setIsQuery(boolean value);

	/**
	 * The 'precondition' reference list.
	 */
	EList getPreconditions();

	/**
	 * The 'postcondition' reference list.
	 */
	EList getPostconditions();

	/**
	 * The 'redefinedOperation' reference list.
	 */
	EList getRedefinedOperations();

	/**
	 * The 'bodyCondition' reference.
	 */
	Constraint getBodyCondition();

	void setBodyCondition(Constraint value);

}
