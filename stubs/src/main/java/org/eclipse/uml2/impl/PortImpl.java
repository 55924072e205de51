/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Port' metaclass.
 */
public class PortImpl extends PropertyImpl implements Port {

	protected PortImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getPort();
	}

	public boolean isBehavior() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getPort_IsBehavior(), true)).booleanValue();
	}

	public void setIsBehavior(boolean value) {
		eSet(UML2Package.eINSTANCE.getPort_IsBehavior(), Boolean.valueOf(value));
	}

	public boolean isService() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getPort_IsService(), true)).booleanValue();
	}

	public void setIsService(boolean value) {
		eSet(UML2Package.eINSTANCE.getPort_IsService(), Boolean.valueOf(value));
	}

	public EList getRedefinedPorts() {
		return (EList) eGet(UML2Package.eINSTANCE.getPort_RedefinedPort(), true);
	}

	public ProtocolStateMachine getProtocol() {
		return (ProtocolStateMachine) eGet(UML2Package.eINSTANCE.getPort_Protocol(), true);
	}

	public void setProtocol(ProtocolStateMachine value) {
		eSet(UML2Package.eINSTANCE.getPort_Protocol(), value);
	}

	public EList getRequireds() {
		return getType() instanceof Classifier ? UML2Operations.required((Classifier) getType()) : ECollections.EMPTY_ELIST;
	}

	public EList getProvideds() {
		return getType() instanceof Classifier ? UML2Operations.provided((Classifier) getType()) : ECollections.EMPTY_ELIST;
	}

}
