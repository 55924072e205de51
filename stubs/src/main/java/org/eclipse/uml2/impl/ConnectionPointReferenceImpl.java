/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ConnectionPointReference;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ConnectionPointReference' metaclass.
 */
public class ConnectionPointReferenceImpl extends VertexImpl implements ConnectionPointReference {

	protected ConnectionPointReferenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getConnectionPointReference();
	}

	public EList getEntries() {
		return (EList) eGet(UML2Package.eINSTANCE.getConnectionPointReference_Entry(), true);
	}

	public EList getExits() {
		return (EList) eGet(UML2Package.eINSTANCE.getConnectionPointReference_Exit(), true);
	}
}
