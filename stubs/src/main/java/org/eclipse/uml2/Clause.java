/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Clause' metaclass.
 */
public interface Clause extends Element {

	/**
	 * The 'test' reference list.
	 */
	EList getTests();

	/**
	 * The 'body' reference list.
	 */
	EList getBodies();

	/**
	 * The 'predecessorClause' reference list.
	 */
	EList getPredecessorClauses();

	/**
	 * The 'successorClause' reference list.
	 */
	EList getSuccessorClauses();

	/**
	 * The 'decider' reference.
	 */
	OutputPin getDecider();

	void setDecider(OutputPin value);

	/**
	 * The 'bodyOutput' reference list.
	 */
	EList getBodyOutputs();

}
