/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'InstanceValue' metaclass.
 */
public interface InstanceValue extends ValueSpecification {

	/**
	 * The 'instance' reference.
	 */
	InstanceSpecification getInstance();

	void setInstance(InstanceSpecification value);

}
