/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'EventOccurrence' metaclass.
 */
public class EventOccurrenceImpl extends InteractionFragmentImpl implements EventOccurrence {

	protected EventOccurrenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getEventOccurrence();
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

	public EList getStartExecs() {
		return (EList) eGet(UML2Package.eINSTANCE.getEventOccurrence_StartExec(), true);
	}

	public EList getFinishExecs() {
		return (EList) eGet(UML2Package.eINSTANCE.getEventOccurrence_FinishExec(), true);
	}

	public EList getToAfters() {
		return (EList) eGet(UML2Package.eINSTANCE.getEventOccurrence_ToAfter(), true);
	}

	public EList getToBefores() {
		return (EList) eGet(UML2Package.eINSTANCE.getEventOccurrence_ToBefore(), true);
	}
}
