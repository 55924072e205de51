/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Message' metaclass.
 */
public interface Message extends NamedElement {

	/**
	 * The 'messageSort' attribute.
	 */
	MessageSort getMessageSort();

	void setMessageSort(MessageSort value);

	/**
	 * The 'receiveEvent' reference.
	 */
	MessageEnd getReceiveEvent();

	void setReceiveEvent(MessageEnd value);

	/**
	 * The 'sendEvent' reference.
	 */
	MessageEnd getSendEvent();

	void setSendEvent(MessageEnd value);

	/**
	 * The 'connector' reference.
	 */
	Connector getConnector();

	void setConnector(Connector value);

	/**
	 * The 'interaction' container reference.
	 */
	Interaction getInteraction();

	void setInteraction(Interaction value);

	/**
	 * The 'argument' containment reference list.
	 */
	EList getArguments();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'argument'.
	 */
	ValueSpecification createArgument(EClass eClass);

	/**
	 * The 'signature' reference.
	 */
	NamedElement getSignature();

	void setSignature(NamedElement value);

}
