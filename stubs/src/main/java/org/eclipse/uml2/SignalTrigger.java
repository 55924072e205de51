/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'SignalTrigger' metaclass.
 */
public interface SignalTrigger extends Trigger {

	/**
	 * The 'signal' reference list.
	 */
	EList getSignals();

}
