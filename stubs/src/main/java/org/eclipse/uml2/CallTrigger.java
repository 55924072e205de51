/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'CallTrigger' metaclass.
 */
public interface CallTrigger extends Trigger {

	/**
	 * The 'operation' reference.
	 */
	Operation getOperation();

	void setOperation(Operation value);

}
