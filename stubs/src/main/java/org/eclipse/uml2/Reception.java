/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Reception' metaclass.
 */
public interface Reception extends BehavioralFeature {

	/**
	 * The 'signal' reference.
	 */
	Signal getSignal();

	void setSignal(Signal value);

}
