/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Interface' metaclass.
 */
public class InterfaceImpl extends ClassifierImpl implements Interface {

	protected InterfaceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInterface();
	}

	public EList getOwnedAttributes() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterface_OwnedAttribute(), true);
	}

	public Property createOwnedAttribute(EClass eClass) {
		Property created = (Property) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedAttributes().add(created);
		return created;
	}

	public Property createOwnedAttribute() {
		return createOwnedAttribute(UML2Package.eINSTANCE.getProperty());
	}

	public EList getOwnedOperations() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterface_OwnedOperation(), true);
	}

	public Operation createOwnedOperation(EClass eClass) {
		Operation created = (Operation) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedOperations().add(created);
		return created;
	}

	public Operation createOwnedOperation() {
		return createOwnedOperation(UML2Package.eINSTANCE.getOperation());
	}

	public EList getRedefinedInterfaces() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterface_RedefinedInterface(), true);
	}

	public EList getNestedClassifiers() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterface_NestedClassifier(), true);
	}

	public Classifier createNestedClassifier(EClass eClass) {
		Classifier created = (Classifier) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getNestedClassifiers().add(created);
		return created;
	}

	public EList getOwnedReceptions() {
		return (EList) eGet(UML2Package.eINSTANCE.getInterface_OwnedReception(), true);
	}

	public Reception createOwnedReception(EClass eClass) {
		Reception created = (Reception) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedReceptions().add(created);
		return created;
	}

	public Reception createOwnedReception() {
		return createOwnedReception(UML2Package.eINSTANCE.getReception());
	}

	public ProtocolStateMachine getProtocol() {
		return (ProtocolStateMachine) eGet(UML2Package.eINSTANCE.getInterface_Protocol(), true);
	}

	public void setProtocol(ProtocolStateMachine value) {
		eSet(UML2Package.eINSTANCE.getInterface_Protocol(), value);
	}

	public ProtocolStateMachine createProtocol(EClass eClass) {
		ProtocolStateMachine created = (ProtocolStateMachine) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setProtocol(created);
		return created;
	}

	public ProtocolStateMachine createProtocol() {
		return createProtocol(UML2Package.eINSTANCE.getProtocolStateMachine());
	}
}
