/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'EncapsulatedClassifier' metaclass.
 */
public abstract class EncapsulatedClassifierImpl extends StructuredClassifierImpl implements EncapsulatedClassifier {

	protected EncapsulatedClassifierImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getEncapsulatedClassifier();
	}

	public EList getOwnedPorts() {
		return (EList) eGet(UML2Package.eINSTANCE.getEncapsulatedClassifier_OwnedPort(), true);
	}

	public Port createOwnedPort(EClass eClass) {
		Port created = (Port) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedPorts().add(created);
		return created;
	}

	public Port createOwnedPort() {
		return createOwnedPort(UML2Package.eINSTANCE.getPort());
	}
}
