/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.DecisionNode;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'DecisionNode' metaclass.
 */
public class DecisionNodeImpl extends ControlNodeImpl implements DecisionNode {

	protected DecisionNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDecisionNode();
	}

	public Behavior getDecisionInput() {
		return (Behavior) eGet(UML2Package.eINSTANCE.getDecisionNode_DecisionInput(), true);
	}

	public void setDecisionInput(Behavior value) {
		eSet(UML2Package.eINSTANCE.getDecisionNode_DecisionInput(), value);
	}
}
