/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.SendSignalAction;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'SendSignalAction' metaclass.
 */
public class SendSignalActionImpl extends InvocationActionImpl implements SendSignalAction {

	protected SendSignalActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getSendSignalAction();
	}

	public InputPin getTarget() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getSendSignalAction_Target(), true);
	}

	public void setTarget(InputPin value) {
		eSet(UML2Package.eINSTANCE.getSendSignalAction_Target(), value);
	}

	public InputPin createTarget(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setTarget(created);
		return created;
	}

	public InputPin createTarget() {
		return createTarget(UML2Package.eINSTANCE.getInputPin());
	}

	public Signal getSignal() {
		return (Signal) eGet(UML2Package.eINSTANCE.getSendSignalAction_Signal(), true);
	}

	public void setSignal(Signal value) {
		eSet(UML2Package.eINSTANCE.getSendSignalAction_Signal(), value);
	}
}
