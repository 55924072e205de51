/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ReplyAction' metaclass.
 */
public interface ReplyAction extends Action {

	/**
	 * The 'replyToCall' reference.
	 */
	CallTrigger getReplyToCall();

	void setReplyToCall(CallTrigger value);

	/**
	 * The 'replyValue' containment reference list.
	 */
	EList getReplyValues();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'replyValue'.
	 */
	InputPin createReplyValue(EClass eClass);

	InputPin createReplyValue();

	/**
	 * The 'returnInformation' containment reference.
	 */
	InputPin getReturnInformation();

	void setReturnInformation(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'returnInformation'.
	 */
	InputPin createReturnInformation(EClass eClass);

	InputPin createReturnInformation();

}
