/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Reception' metaclass.
 */
public class ReceptionImpl extends BehavioralFeatureImpl implements Reception {

	protected ReceptionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getReception();
	}

	public Signal getSignal() {
		return (Signal) eGet(UML2Package.eINSTANCE.getReception_Signal(), true);
	}

	public void setSignal(Signal value) {
		eSet(UML2Package.eINSTANCE.getReception_Signal(), value);
	}
}
