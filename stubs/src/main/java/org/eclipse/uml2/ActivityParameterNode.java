/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ActivityParameterNode' metaclass.
 */
public interface ActivityParameterNode extends ObjectNode {

	/**
	 * The 'parameter' reference.
	 */
	Parameter getParameter();

	void setParameter(Parameter value);

}
