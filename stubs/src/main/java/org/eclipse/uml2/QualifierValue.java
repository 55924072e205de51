/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'QualifierValue' metaclass.
 */
public interface QualifierValue extends Element {

	/**
	 * The 'qualifier' reference.
	 */
	Property getQualifier();

	void setQualifier(Property value);

	/**
	 * The 'value' reference.
	 */
	InputPin getValue();

	void setValue(InputPin value);

}
