/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'BroadcastSignalAction' metaclass.
 */
public interface BroadcastSignalAction extends InvocationAction {

	/**
	 * The 'signal' reference.
	 */
	Signal getSignal();

	void setSignal(Signal value);

}
