/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'JoinNode' metaclass.
 */
public interface JoinNode extends ControlNode {

	/**
	 * The 'isCombineDuplicate' attribute.
	 */
	boolean isCombineDuplicate();

	void setIsCombineDuplicate(boolean value);

	/**
	 * The 'joinSpec' containment reference.
	 */
	ValueSpecification getJoinSpec();

	void setJoinSpec(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'joinSpec'.
	 */
	ValueSpecification createJoinSpec(EClass eClass);

}
