/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.SendObjectAction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'SendObjectAction' metaclass.
 */
public class SendObjectActionImpl extends InvocationActionImpl implements SendObjectAction {

	protected SendObjectActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getSendObjectAction();
	}

	public InputPin getTarget() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getSendObjectAction_Target(), true);
	}

	public void setTarget(InputPin value) {
		eSet(UML2Package.eINSTANCE.getSendObjectAction_Target(), value);
	}

	public InputPin createTarget(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setTarget(created);
		return created;
	}

	public InputPin createTarget() {
		return createTarget(UML2Package.eINSTANCE.getInputPin());
	}

	public InputPin getRequest() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getSendObjectAction_Request(), true);
	}

	public void setRequest(InputPin value) {
		eSet(UML2Package.eINSTANCE.getSendObjectAction_Request(), value);
	}

	public InputPin createRequest(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setRequest(created);
		return created;
	}

	public InputPin createRequest() {
		return createRequest(UML2Package.eINSTANCE.getInputPin());
	}
}
