/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'MessageEnd' metaclass.
 */
public interface MessageEnd extends NamedElement {

	/**
	 * The 'sendMessage' reference.
	 */
	Message getSendMessage();

	void setSendMessage(Message value);

	/**
	 * The 'receiveMessage' reference.
	 */
	Message getReceiveMessage();

	void setReceiveMessage(Message value);

}
