/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'StateMachine' metaclass.
 */
public class StateMachineImpl extends BehaviorImpl implements StateMachine {

	protected StateMachineImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getStateMachine();
	}

	public EList getRegions() {
		return (EList) eGet(UML2Package.eINSTANCE.getStateMachine_Region(), true);
	}

	public Region createRegion(EClass eClass) {
		Region created = (Region) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getRegions().add(created);
		return created;
	}

	public Region createRegion() {
		return createRegion(UML2Package.eINSTANCE.getRegion());
	}

	public EList getConnectionPoints() {
		return (EList) eGet(UML2Package.eINSTANCE.getStateMachine_ConnectionPoint(), true);
	}

	public Pseudostate createConnectionPoint(EClass eClass) {
		Pseudostate created = (Pseudostate) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getConnectionPoints().add(created);
		return created;
	}

	public Pseudostate createConnectionPoint() {
		return createConnectionPoint(UML2Package.eINSTANCE.getPseudostate());
	}

	public StateMachine getExtendedStateMachine() {
		return (StateMachine) eGet(UML2Package.eINSTANCE.getStateMachine_ExtendedStateMachine(), true);
	}

	public void setExtendedStateMachine(StateMachine value) {
		eSet(UML2Package.eINSTANCE.getStateMachine_ExtendedStateMachine(), value);
	}

	public BehavioredClassifier getStateMachine_redefinitionContext() {
		return (BehavioredClassifier) eGet(UML2Package.eINSTANCE.getStateMachine_StateMachine_redefinitionContext(), true);
	}

	public void setStateMachine_redefinitionContext(BehavioredClassifier value) {
		eSet(UML2Package.eINSTANCE.getStateMachine_StateMachine_redefinitionContext(), value);
	}
}
