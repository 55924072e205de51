/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ProtocolConformance;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ProtocolConformance' metaclass.
 */
public class ProtocolConformanceImpl extends DirectedRelationshipImpl implements ProtocolConformance {

	protected ProtocolConformanceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getProtocolConformance();
	}

	public ProtocolStateMachine getSpecificMachine() {
		return (ProtocolStateMachine) eGet(UML2Package.eINSTANCE.getProtocolConformance_SpecificMachine(), true);
	}

	public void setSpecificMachine(ProtocolStateMachine value) {
		eSet(UML2Package.eINSTANCE.getProtocolConformance_SpecificMachine(), value);
	}

	public ProtocolStateMachine getGeneralMachine() {
		return (ProtocolStateMachine) eGet(UML2Package.eINSTANCE.getProtocolConformance_GeneralMachine(), true);
	}

	public void setGeneralMachine(ProtocolStateMachine value) {
		eSet(UML2Package.eINSTANCE.getProtocolConformance_GeneralMachine(), value);
	}
}
