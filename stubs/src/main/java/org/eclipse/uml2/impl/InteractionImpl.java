/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.GeneralOrdering;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Interaction' metaclass.
 */
public class InteractionImpl extends BehaviorImpl implements Interaction {

	protected InteractionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInteraction();
	}

	public EList getCovereds() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteractionFragment_Covered(), true);
	}

	public EList getGeneralOrderings() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteractionFragment_GeneralOrdering(), true);
	}

	public GeneralOrdering createGeneralOrdering(EClass eClass) {
		GeneralOrdering created = (GeneralOrdering) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getGeneralOrderings().add(created);
		return created;
	}

	public GeneralOrdering createGeneralOrdering() {
		return createGeneralOrdering(UML2Package.eINSTANCE.getGeneralOrdering());
	}

	public Interaction getEnclosingInteraction() {
		return (Interaction) eGet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(), true);
	}

	public void setEnclosingInteraction(Interaction value) {
		eSet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingInteraction(), value);
	}

	public InteractionOperand getEnclosingOperand() {
		return (InteractionOperand) eGet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), true);
	}

	public void setEnclosingOperand(InteractionOperand value) {
		eSet(UML2Package.eINSTANCE.getInteractionFragment_EnclosingOperand(), value);
	}

	public EList getLifelines() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteraction_Lifeline(), true);
	}

	public Lifeline createLifeline(EClass eClass) {
		Lifeline created = (Lifeline) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getLifelines().add(created);
		return created;
	}

	public Lifeline createLifeline() {
		return createLifeline(UML2Package.eINSTANCE.getLifeline());
	}

	public EList getMessages() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteraction_Message(), true);
	}

	public Message createMessage(EClass eClass) {
		Message created = (Message) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getMessages().add(created);
		return created;
	}

	public Message createMessage() {
		return createMessage(UML2Package.eINSTANCE.getMessage());
	}

	public EList getFragments() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteraction_Fragment(), true);
	}

	public InteractionFragment createFragment(EClass eClass) {
		InteractionFragment created = (InteractionFragment) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getFragments().add(created);
		return created;
	}

	public EList getFormalGates() {
		return (EList) eGet(UML2Package.eINSTANCE.getInteraction_FormalGate(), true);
	}

	public Gate createFormalGate(EClass eClass) {
		Gate created = (Gate) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getFormalGates().add(created);
		return created;
	}

	public Gate createFormalGate() {
		return createFormalGate(UML2Package.eINSTANCE.getGate());
	}
}
