/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ActivityEdge' metaclass.
 */
public interface ActivityEdge extends RedefinableElement {

	/**
	 * The 'activity' container reference.
	 */
	Activity getActivity();

	void setActivity(Activity value);

	/**
	 * The 'source' reference.
	 */
	ActivityNode getSource();

	void setSource(ActivityNode value);

	/**
	 * The 'target' reference.
	 */
	ActivityNode getTarget();

	void setTarget(ActivityNode value);

	/**
	 * The 'redefinedElement' reference list.
	 */
	EList getRedefinedElements();

	/**
	 * The 'inPartition' reference list.
	 */
	EList getInPartitions();

	/**
	 * The 'guard' containment reference.
	 */
	ValueSpecification getGuard();

	void setGuard(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'guard'.
	 */
	ValueSpecification createGuard(EClass eClass);

	/**
	 * The 'weight' containment reference.
	 */
	ValueSpecification getWeight();

	void setWeight(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'weight'.
	 */
	ValueSpecification createWeight(EClass eClass);

	/**
	 * The 'interrupts' reference.
	 */
	InterruptibleActivityRegion getInterrupts();

	void setInterrupts(InterruptibleActivityRegion value);

	/**
	 * The 'inStructuredNode' container reference.
	 */
	StructuredActivityNode getInStructuredNode();

	void setInStructuredNode(StructuredActivityNode value);

}
