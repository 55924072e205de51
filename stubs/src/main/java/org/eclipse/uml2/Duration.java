/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Duration' metaclass.
 */
public interface Duration extends ValueSpecification {

	/**
	 * The 'firstTime' attribute.
	 */
	boolean isFirstTime();

	void setFirstTime(boolean value);

	/**
	 * The 'event' reference list.
	 */
	EList getEvents();

}
