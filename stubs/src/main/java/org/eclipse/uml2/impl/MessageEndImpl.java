/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'MessageEnd' metaclass.
 */
public abstract class MessageEndImpl extends NamedElementImpl implements MessageEnd {

	protected MessageEndImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getMessageEnd();
	}

	public Message getSendMessage() {
		return (Message) eGet(UML2Package.eINSTANCE.getMessageEnd_SendMessage(), true);
	}

	public void setSendMessage(Message value) {
		eSet(UML2Package.eINSTANCE.getMessageEnd_SendMessage(), value);
	}

	public Message getReceiveMessage() {
		return (Message) eGet(UML2Package.eINSTANCE.getMessageEnd_ReceiveMessage(), true);
	}

	public void setReceiveMessage(Message value) {
		eSet(UML2Package.eINSTANCE.getMessageEnd_ReceiveMessage(), value);
	}
}
