/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Class' metaclass.
 */
public class ClassImpl extends EncapsulatedClassifierImpl implements org.eclipse.uml2.Class {

	protected ClassImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getClass_();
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

	public EList getOwnedOperations() {
		return (EList) eGet(UML2Package.eINSTANCE.getClass_OwnedOperation(), true);
	}

	public Operation createOwnedOperation(EClass eClass) {
		Operation created = (Operation) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedOperations().add(created);
		return created;
	}

	public Operation createOwnedOperation() {
		return createOwnedOperation(UML2Package.eINSTANCE.getOperation());
	}

	public EList getNestedClassifiers() {
		return (EList) eGet(UML2Package.eINSTANCE.getClass_NestedClassifier(), true);
	}

	public Classifier createNestedClassifier(EClass eClass) {
		Classifier created = (Classifier) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getNestedClassifiers().add(created);
		return created;
	}

	public boolean isActive() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getClass_IsActive(), true)).booleanValue();
	}

	public void setIsActive(boolean value) {
		eSet(UML2Package.eINSTANCE.getClass_IsActive(), Boolean.valueOf(value));
	}

	public EList getOwnedReceptions() {
		return (EList) eGet(UML2Package.eINSTANCE.getClass_OwnedReception(), true);
	}

	public Reception createOwnedReception(EClass eClass) {
		Reception created = (Reception) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedReceptions().add(created);
		return created;
	}

	public Reception createOwnedReception() {
		return createOwnedReception(UML2Package.eINSTANCE.getReception());
	}

	public EList getSuperClasses() {
		return UML2Operations.filter(getGenerals(), org.eclipse.uml2.Class.class);
	}

}
