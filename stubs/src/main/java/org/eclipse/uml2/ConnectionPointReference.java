/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'ConnectionPointReference' metaclass.
 */
public interface ConnectionPointReference extends Vertex {

	/**
	 * The 'entry' reference list.
	 */
	EList getEntries();

	/**
	 * The 'exit' reference list.
	 */
	EList getExits();

}
