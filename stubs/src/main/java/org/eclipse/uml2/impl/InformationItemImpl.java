/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InformationItem;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'InformationItem' metaclass.
 */
public class InformationItemImpl extends ClassifierImpl implements InformationItem {

	protected InformationItemImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInformationItem();
	}

	public EList getRepresenteds() {
		return (EList) eGet(UML2Package.eINSTANCE.getInformationItem_Represented(), true);
	}
}
