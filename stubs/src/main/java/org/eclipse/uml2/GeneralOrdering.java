/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'GeneralOrdering' metaclass.
 */
public interface GeneralOrdering extends NamedElement {

	/**
	 * The 'before' reference.
	 */
	EventOccurrence getBefore();

	void setBefore(EventOccurrence value);

	/**
	 * The 'after' reference.
	 */
	EventOccurrence getAfter();

	void setAfter(EventOccurrence value);

}
