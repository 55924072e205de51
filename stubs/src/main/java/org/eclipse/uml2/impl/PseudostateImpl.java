/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.PseudostateKind;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Pseudostate' metaclass.
 */
public class PseudostateImpl extends VertexImpl implements Pseudostate {

	protected PseudostateImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getPseudostate();
	}

	public PseudostateKind getKind() {
		return (PseudostateKind) eGet(UML2Package.eINSTANCE.getPseudostate_Kind(), true);
	}

	public void setKind(PseudostateKind value) {
		eSet(UML2Package.eINSTANCE.getPseudostate_Kind(), value);
	}
}
