/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Dependency' metaclass.
 */
public interface Dependency extends PackageableElement, DirectedRelationship {

	/**
	 * The 'client' reference list.
	 */
	EList getClients();

	/**
	 * The 'supplier' reference list.
	 */
	EList getSuppliers();

}
