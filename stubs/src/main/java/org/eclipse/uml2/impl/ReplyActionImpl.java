/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CallTrigger;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.ReplyAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ReplyAction' metaclass.
 */
public class ReplyActionImpl extends ActionImpl implements ReplyAction {

	protected ReplyActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReplyAction();
	}

	public CallTrigger getReplyToCall() {
		return (CallTrigger) eGet(UML2Package.eINSTANCE.getReplyAction_ReplyToCall(), true);
	}

	public void setReplyToCall(CallTrigger value) {
		eSet(UML2Package.eINSTANCE.getReplyAction_ReplyToCall(), value);
	}

	public EList getReplyValues() {
		return (EList) eGet(UML2Package.eINSTANCE.getReplyAction_ReplyValue(), true);
	}

	public InputPin createReplyValue(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getReplyValues().add(created);
		return created;
	}

	public InputPin createReplyValue() {
		return createReplyValue(UML2Package.eINSTANCE.getInputPin());
	}

	public InputPin getReturnInformation() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getReplyAction_ReturnInformation(), true);
	}

	public void setReturnInformation(InputPin value) {
		eSet(UML2Package.eINSTANCE.getReplyAction_ReturnInformation(), value);
	}

	public InputPin createReturnInformation(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setReturnInformation(created);
		return created;
	}

	public InputPin createReturnInformation() {
		return createReturnInformation(UML2Package.eINSTANCE.getInputPin());
	}
}
