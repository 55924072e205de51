/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'InformationItem' metaclass.
 */
public interface InformationItem extends Classifier {

	/**
	 * The 'represented' reference list.
	 */
	EList getRepresenteds();

}
