/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CallOperationAction;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CallOperationAction' metaclass.
 */
public class CallOperationActionImpl extends CallActionImpl implements CallOperationAction {

	protected CallOperationActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCallOperationAction();
	}

	public Operation getOperation() {
		return (Operation) eGet(UML2Package.eINSTANCE.getCallOperationAction_Operation(), true);
	}

	public void setOperation(Operation value) {
		eSet(UML2Package.eINSTANCE.getCallOperationAction_Operation(), value);
	}

	public InputPin getTarget() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getCallOperationAction_Target(), true);
	}

	public void setTarget(InputPin value) {
		eSet(UML2Package.eINSTANCE.getCallOperationAction_Target(), value);
	}

	public InputPin createTarget(EClass eClass) {
		InputPin created = (InputPin) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setTarget(created);
		return created;
	}

	public InputPin createTarget() {
		return createTarget(UML2Package.eINSTANCE.getInputPin());
	}
}
