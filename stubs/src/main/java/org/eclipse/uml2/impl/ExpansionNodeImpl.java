/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ExpansionNode;
import org.eclipse.uml2.ExpansionRegion;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ExpansionNode' metaclass.
 */
public class ExpansionNodeImpl extends ObjectNodeImpl implements ExpansionNode {

	protected ExpansionNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExpansionNode();
	}

	public ExpansionRegion getRegionAsOutput() {
		return (ExpansionRegion) eGet(UML2Package.eINSTANCE.getExpansionNode_RegionAsOutput(), true);
	}

	public void setRegionAsOutput(ExpansionRegion value) {
		eSet(UML2Package.eINSTANCE.getExpansionNode_RegionAsOutput(), value);
	}

	public ExpansionRegion getRegionAsInput() {
		return (ExpansionRegion) eGet(UML2Package.eINSTANCE.getExpansionNode_RegionAsInput(), true);
	}

	public void setRegionAsInput(ExpansionRegion value) {
		eSet(UML2Package.eINSTANCE.getExpansionNode_RegionAsInput(), value);
	}
}
