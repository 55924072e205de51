/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'InformationFlow' metaclass.
 */
public interface InformationFlow extends PackageableElement, DirectedRelationship {

	/**
	 * The 'realization' reference list.
	 */
	EList getRealizations();

	/**
	 * The 'conveyed' reference list.
	 */
	EList getConveyeds();

}
