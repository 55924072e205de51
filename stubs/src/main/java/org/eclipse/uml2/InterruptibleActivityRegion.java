/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'InterruptibleActivityRegion' metaclass.
 */
public interface InterruptibleActivityRegion extends ActivityGroup {

	/**
	 * The 'interruptingEdge' reference list.
	 */
	EList getInterruptingEdges();

	/**
	 * The 'containedNode' reference list.
	 */
	EList getContainedNodes();

}
