/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Implementation of the 'Message' metaclass.
 */
public class MessageImpl extends NamedElementImpl implements Message {

	protected MessageImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getMessage();
	}

	public MessageSort getMessageSort() {
		return (MessageSort) eGet(UML2Package.eINSTANCE.getMessage_MessageSort(), true);
	}

	public void setMessageSort(MessageSort value) {
		eSet(UML2Package.eINSTANCE.getMessage_MessageSort(), value);
	}

	public MessageEnd getReceiveEvent() {
		return (MessageEnd) eGet(UML2Package.eINSTANCE.getMessage_ReceiveEvent(), true);
	}

	public void setReceiveEvent(MessageEnd value) {
		eSet(UML2Package.eINSTANCE.getMessage_ReceiveEvent(), value);
	}

	public MessageEnd getSendEvent() {
		return (MessageEnd) eGet(UML2Package.eINSTANCE.getMessage_SendEvent(), true);
	}

	public void setSendEvent(MessageEnd value) {
		eSet(UML2Package.eINSTANCE.getMessage_SendEvent(), value);
	}

	public Connector getConnector() {
		return (Connector) eGet(UML2Package.eINSTANCE.getMessage_Connector(), true);
	}

	public void setConnector(Connector value) {
		eSet(UML2Package.eINSTANCE.getMessage_Connector(), value);
	}

	public Interaction getInteraction() {
		return (Interaction) eGet(UML2Package.eINSTANCE.getMessage_Interaction(), true);
	}

	public void setInteraction(Interaction value) {
		eSet(UML2Package.eINSTANCE.getMessage_Interaction(), value);
	}

	public EList getArguments() {
		return (EList) eGet(UML2Package.eINSTANCE.getMessage_Argument(), true);
	}

	public ValueSpecification createArgument(EClass eClass) {
		ValueSpecification created = (ValueSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getArguments().add(created);
		return created;
	}

	public NamedElement getSignature() {
		return (NamedElement) eGet(UML2Package.eINSTANCE.getMessage_Signature(), true);
	}

	public void setSignature(NamedElement value) {
		eSet(UML2Package.eINSTANCE.getMessage_Signature(), value);
	}
}
