/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'CallBehaviorAction' metaclass.
 */
public interface CallBehaviorAction extends CallAction {

	/**
	 * The 'behavior' reference.
	 */
	Behavior getBehavior();

	void setBehavior(Behavior value);

}
