/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'BehavioredClassifier' metaclass.
 */
public abstract class BehavioredClassifierImpl extends ClassifierImpl implements BehavioredClassifier {

	protected BehavioredClassifierImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getBehavioredClassifier();
	}

	public EList getOwnedBehaviors() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior(), true);
	}

	public Behavior createOwnedBehavior(EClass eClass) {
		Behavior created = (Behavior) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedBehaviors().add(created);
		return created;
	}

	public Behavior getClassifierBehavior() {
		return (Behavior) eGet(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), true);
	}

	public void setClassifierBehavior(Behavior value) {
		eSet(UML2Package.eINSTANCE.getBehavioredClassifier_ClassifierBehavior(), value);
	}

	public EList getImplementations() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioredClassifier_Implementation(), true);
	}

	public Implementation createImplementation(EClass eClass) {
		Implementation created = (Implementation) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getImplementations().add(created);
		return created;
	}

	public Implementation createImplementation() {
		return createImplementation(UML2Package.eINSTANCE.getImplementation());
	}

	public EList getOwnedTriggers() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedTrigger(), true);
	}

	public Trigger createOwnedTrigger(EClass eClass) {
		Trigger created = (Trigger) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedTriggers().add(created);
		return created;
	}

	public EList getOwnedStateMachines() {
		return (EList) eGet(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedStateMachine(), true);
	}

	public StateMachine createOwnedStateMachine(EClass eClass) {
		StateMachine created = (StateMachine) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedStateMachines().add(created);
		return created;
	}

	public StateMachine createOwnedStateMachine() {
		return createOwnedStateMachine(UML2Package.eINSTANCE.getStateMachine());
	}
}
