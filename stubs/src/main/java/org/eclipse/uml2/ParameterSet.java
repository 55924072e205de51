/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ParameterSet' metaclass.
 */
public interface ParameterSet extends NamedElement {

	/**
	 * The 'parameter' reference list.
	 */
	EList getParameters();

	/**
	 * The 'condition' containment reference list.
	 */
	EList getConditions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'condition'.
	 */
	Constraint createCondition(EClass eClass);

	Constraint createCondition();

}
