/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.CallTrigger;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'CallTrigger' metaclass.
 */
public class CallTriggerImpl extends TriggerImpl implements CallTrigger {

	protected CallTriggerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getCallTrigger();
	}

	public Operation getOperation() {
		return (Operation) eGet(UML2Package.eINSTANCE.getCallTrigger_Operation(), true);
	}

	public void setOperation(Operation value) {
		eSet(UML2Package.eINSTANCE.getCallTrigger_Operation(), value);
	}
}
