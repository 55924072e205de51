/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Manifestation' metaclass.
 */
public interface Manifestation extends Abstraction {

	/**
	 * The 'utilizedElement' reference.
	 */
	PackageableElement getUtilizedElement();

	void setUtilizedElement(PackageableElement value);

}
