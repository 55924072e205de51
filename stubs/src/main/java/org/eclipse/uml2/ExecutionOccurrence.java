/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'ExecutionOccurrence' metaclass.
 */
public interface ExecutionOccurrence extends InteractionFragment {

	/**
	 * The 'start' reference.
	 */
	EventOccurrence getStart();

	void setStart(EventOccurrence value);

	/**
	 * The 'finish' reference.
	 */
	EventOccurrence getFinish();

	void setFinish(EventOccurrence value);

	/**
	 * The 'behavior' reference list.
	 */
	EList getBehaviors();

}
