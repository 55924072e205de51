/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'LiteralBoolean' metaclass.
 */
public interface LiteralBoolean extends LiteralSpecification {

	/**
	 * The 'value' attribute.
	 */
	boolean isValue();

	void setValue(boolean value);

}
