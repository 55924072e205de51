/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Signal' metaclass.
 */
public class SignalImpl extends ClassifierImpl implements Signal {

	protected SignalImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getSignal();
	}

	public EList getOwnedAttributes() {
		return (EList) eGet(UML2Package.eINSTANCE.getSignal_OwnedAttribute(), true);
	}

	public Property createOwnedAttribute(EClass eClass) {
		Property created = (Property) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedAttributes().add(created);
		return created;
	}

	public Property createOwnedAttribute() {
		return createOwnedAttribute(UML2Package.eINSTANCE.getProperty());
	}
}
