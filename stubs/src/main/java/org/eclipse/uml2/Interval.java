/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Interval' metaclass.
 */
public interface Interval extends ValueSpecification {

	/**
	 * The 'min' reference list.
	 */
	EList getMins();

	/**
	 * The 'max' reference list.
	 */
	EList getMaxes();

}
