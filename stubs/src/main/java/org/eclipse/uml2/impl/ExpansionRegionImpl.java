/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ExpansionKind;
import org.eclipse.uml2.ExpansionRegion;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ExpansionRegion' metaclass.
 */
public class ExpansionRegionImpl extends StructuredActivityNodeImpl implements ExpansionRegion {

	protected ExpansionRegionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExpansionRegion();
	}

	public ExpansionKind getMode() {
		return (ExpansionKind) eGet(UML2Package.eINSTANCE.getExpansionRegion_Mode(), true);
	}

	public void setMode(ExpansionKind value) {
		eSet(UML2Package.eINSTANCE.getExpansionRegion_Mode(), value);
	}

	public EList getInputElements() {
		return (EList) eGet(UML2Package.eINSTANCE.getExpansionRegion_InputElement(), true);
	}

	public EList getOutputElements() {
		return (EList) eGet(UML2Package.eINSTANCE.getExpansionRegion_OutputElement(), true);
	}
}
