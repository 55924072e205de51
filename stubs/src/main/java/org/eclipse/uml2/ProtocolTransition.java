/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ProtocolTransition' metaclass.
 */
public interface ProtocolTransition extends Transition {

	/**
	 * The 'postCondition' containment reference.
	 */
	Constraint getPostCondition();

	void setPostCondition(Constraint value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'postCondition'.
	 */
	Constraint createPostCondition(EClass eClass);

	Constraint createPostCondition();

	/**
	 * The 'preCondition' reference.
	 */
	Constraint getPreCondition();

	void setPreCondition(Constraint value);

	/** The operations named by the call triggers of this transition. */
	EList getReferreds();
}
