/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InterruptibleActivityRegion;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'InterruptibleActivityRegion' metaclass.
 */
public class InterruptibleActivityRegionImpl extends ActivityGroupImpl implements InterruptibleActivityRegion {

	protected InterruptibleActivityRegionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInterruptibleActivityRegion();
	}

	public EList getInterruptingEdges() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterruptibleActivityRegion_InterruptingEdge(), true);
	}

	public EList getContainedNodes() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterruptibleActivityRegion_ContainedNode(), true);
	}
}
