/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.InteractionOperator;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CombinedFragment' metaclass.
 */
public class CombinedFragmentImpl extends InteractionFragmentImpl implements CombinedFragment {

	protected CombinedFragmentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCombinedFragment();
	}

	public InteractionOperator getInteractionOperator() {
		return (InteractionOperator) eGet(UML2Package.eINSTANCE.getCombinedFragment_InteractionOperator(), true);
	}

	public void setInteractionOperator(InteractionOperator value) {
		eSet(UML2Package.eINSTANCE.getCombinedFragment_InteractionOperator(), value);
	}

	public EList getOperands() {
		return (EList) eGet(UML2Package.eINSTANCE.getCombinedFragment_Operand(), true);
	}

	public InteractionOperand createOperand(EClass eClass) {
		InteractionOperand created = (InteractionOperand) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOperands().add(created);
		return created;
	}

	public InteractionOperand createOperand() {
		return createOperand(UML2Package.eINSTANCE.getInteractionOperand());
	}

	public EList getCfragmentGates() {
		return (EList) eGet(UML2Package.eINSTANCE.getCombinedFragment_CfragmentGate(), true);
	}

	public Gate createCfragmentGate(EClass eClass) {
		Gate created = (Gate) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getCfragmentGates().add(created);
		return created;
	}

	public Gate createCfragmentGate() {
		return createCfragmentGate(UML2Package.eINSTANCE.getGate());
	}
}
