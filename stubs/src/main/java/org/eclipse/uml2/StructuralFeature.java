/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'StructuralFeature' metaclass.
 */
public interface StructuralFeature extends Feature, TypedElement, MultiplicityElement {

	/**
	 * The 'isReadOnly' attribute.
	 */
	boolean isReadOnly();

	void setIsReadOnly(boolean value);

}
