/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.LinkEndCreationData;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LinkEndCreationData' metaclass.
 */
public class LinkEndCreationDataImpl extends LinkEndDataImpl implements LinkEndCreationData {

	protected LinkEndCreationDataImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLinkEndCreationData();
	}

	public boolean isReplaceAll() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getLinkEndCreationData_IsReplaceAll(), true)).booleanValue();
	}

	public void setIsReplaceAll(boolean value) {
		eSet(UML2Package.eINSTANCE.getLinkEndCreationData_IsReplaceAll(), Boolean.valueOf(value));
	}

	public InputPin getInsertAt() {
		return (InputPin) eGet(UML2Package.eINSTANCE.getLinkEndCreationData_InsertAt(), true);
	}

	public void setInsertAt(InputPin value) {
		eSet(UML2Package.eINSTANCE.getLinkEndCreationData_InsertAt(), value);
	}
}
