/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.SignalTrigger;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'SignalTrigger' metaclass.
 */
public class SignalTriggerImpl extends TriggerImpl implements SignalTrigger {

	protected SignalTriggerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getSignalTrigger();
	}

	public EList getSignals() {
		return (EList) eGet(UML2Package.eINSTANCE.getSignalTrigger_Signal(), true);
	}
}
