/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'LiteralInteger' metaclass.
 */
public interface LiteralInteger extends LiteralSpecification {

	/**
	 * The 'value' attribute.
	 */
	int getValue();

	void setValue(int value);

}
