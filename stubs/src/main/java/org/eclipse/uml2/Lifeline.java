/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Lifeline' metaclass.
 */
public interface Lifeline extends NamedElement {

	/**
	 * The 'represents' reference.
	 */
	ConnectableElement getRepresents();

	void setRepresents(ConnectableElement value);

	/**
	 * The 'interaction' container reference.
	 */
	Interaction getInteraction();

	void setInteraction(Interaction value);

	/**
	 * The 'selector' containment reference.
	 */
	OpaqueExpression getSelector();

	void setSelector(OpaqueExpression value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'selector'.
	 */
	OpaqueExpression createSelector(EClass eClass);

	OpaqueExpression createSelector();

	/**
	 * The 'decomposedAs' reference.
	 */
	PartDecomposition getDecomposedAs();

	void setDecomposedAs(PartDecomposition value);

	/**
	 * The 'coveredBy' reference list.
	 */
	EList getCoveredBys();

}
