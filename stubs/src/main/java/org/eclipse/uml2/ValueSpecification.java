/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ValueSpecification' metaclass.
 */
public interface ValueSpecification extends TypedElement, ParameterableElement {

	String stringValue();

	int integerValue();

	boolean booleanValue();

	/** The unlimited natural value; -1 stands for unlimited. */
	int unlimitedValue();
}
