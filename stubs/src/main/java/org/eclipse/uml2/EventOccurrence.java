/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'EventOccurrence' metaclass.
 */
public interface EventOccurrence extends InteractionFragment, MessageEnd {

	/**
	 * The 'startExec' reference list.
	 */
	EList getStartExecs();

	/**
	 * The 'finishExec' reference list.
	 */
	EList getFinishExecs();

	/**
	 * The 'toAfter' reference list.
	 */
	EList getToAfters();

	/**
	 * The 'toBefore' reference list.
	 */
	EList getToBefores();

}
