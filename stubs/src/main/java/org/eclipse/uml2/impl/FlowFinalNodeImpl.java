/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.FlowFinalNode;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'FlowFinalNode' metaclass.
 */
public class FlowFinalNodeImpl extends ControlNodeImpl implements FlowFinalNode {

	protected FlowFinalNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getFlowFinalNode();
	}

}
