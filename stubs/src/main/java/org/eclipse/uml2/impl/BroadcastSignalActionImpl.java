/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.BroadcastSignalAction;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'BroadcastSignalAction' metaclass.
 */
public class BroadcastSignalActionImpl extends InvocationActionImpl implements BroadcastSignalAction {

	protected BroadcastSignalActionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getBroadcastSignalAction();
	}

	public Signal getSignal() {
		return (Signal) eGet(UML2Package.eINSTANCE.getBroadcastSignalAction_Signal(), true);
	}

	public void setSignal(Signal value) {
		eSet(UML2Package.eINSTANCE.getBroadcastSignalAction_Signal(), value);
	}
}
