/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Transition' metaclass.
 */
public interface Transition extends RedefinableElement {

	/**
	 * The 'kind' attribute.
	 */
	TransitionKind getKind();

	void setKind(TransitionKind value);

	/**
	 * The 'container' container reference.
	 */
	Region getContainer();

	void setContainer(Region value);

	/**
	 * The 'source' reference.
	 */
	Vertex getSource();

	void setSource(Vertex value);

	/**
	 * The 'target' reference.
	 */
	Vertex getTarget();

	void setTarget(Vertex value);

	/**
	 * The 'redefinedTransition' reference.
	 */
	Transition getRedefinedTransition();

	void setRedefinedTransition(Transition value);

	/**
	 * The 'trigger' reference list.
	 */
	EList getTriggers();

	/**
	 * The 'guard' containment reference.
	 */
	Constraint getGuard();

	void setGuard(Constraint value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'guard'.
	 */
	Constraint createGuard(EClass eClass);

	Constraint createGuard();

	/**
	 * The 'effect' containment reference.
	 */
	Activity getEffect();

	void setEffect(Activity value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'effect'.
	 */
	Activity createEffect(EClass eClass);

	Activity createEffect();

}
