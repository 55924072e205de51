/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Parameter' metaclass.
 */
public interface Parameter extends ConnectableElement, TypedElement, MultiplicityElement {

	/**
	 * The 'defaultValue' containment reference.
	 */
	ValueSpecification getDefaultValue();

	void setDefaultValue(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'defaultValue'.
	 */
	ValueSpecification createDefaultValue(EClass eClass);

	/**
	 * The 'direction' attribute.
	 */
	ParameterDirectionKind getDirection();

	void setDirection(ParameterDirectionKind value);

	/**
	 * The 'operation' container reference.
	 */
	Operation getOperation();

	void setOperation(Operation value);

	/**
	 * The 'isException' attribute.
	 */
	boolean isException();

	void setIsException(boolean value);

	/**
	 * The 'isStream' attribute.
	 */
	boolean isStream();

	void setIsStream(boolean value);

	/**
	 * The 'effect' attribute.
	 */
	ParameterEffectKind getEffect();

	void setEffect(ParameterEffectKind value);

	/**
	 * The 'parameterSet' reference list.
	 */
	EList getParameterSets();

}
