/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ObjectNode' metaclass.
 */
public interface ObjectNode extends ActivityNode, TypedElement {

	/**
	 * The 'ordering' attribute.
	 */
	ObjectNodeOrderingKind getOrdering();

	void setOrdering(ObjectNodeOrderingKind value);

	/**
	 * The 'upperBound' containment reference.
	 */
	ValueSpecification getUpperBound();

	void setUpperBound(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'upperBound'.
	 */
	ValueSpecification createUpperBound(EClass eClass);

	/**
	 * The 'inState' reference list.
	 */
	EList getInStates();

	/**
	 * The 'selection' reference.
	 */
	Behavior getSelection();

	void setSelection(Behavior value);

}
