/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'TimeExpression' metaclass.
 */
public interface TimeExpression extends ValueSpecification {

	/**
	 * The 'firstTime' attribute.
	 */
	boolean isFirstTime();

	void setFirstTime(boolean value);

	/**
	 * The 'event' reference.
	 */
	NamedElement getEvent();

	void setEvent(NamedElement value);

}
