/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ProtocolConformance;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ProtocolStateMachine' metaclass.
 */
public class ProtocolStateMachineImpl extends StateMachineImpl implements ProtocolStateMachine {

	protected ProtocolStateMachineImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getProtocolStateMachine();
	}

	public EList getConformances() {
		return (EList) eGet(UML2Package.eINSTANCE.getProtocolStateMachine_Conformance(), true);
	}

	public ProtocolConformance createConformance(EClass eClass) {
		ProtocolConformance created = (ProtocolConformance) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getConformances().add(created);
		return created;
	}

	public ProtocolConformance createConformance() {
		return createConformance(UML2Package.eINSTANCE.getProtocolConformance());
	}
}
