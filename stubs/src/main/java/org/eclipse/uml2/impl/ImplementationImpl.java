/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Implementation' metaclass.
 */
public class ImplementationImpl extends RealizationImpl implements Implementation {

	protected ImplementationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getImplementation();
	}

	public Interface getContract() {
		return (Interface) eGet(UML2Package.eINSTANCE.getImplementation_Contract(), true);
	}

	public void setContract(Interface value) {
		eSet(UML2Package.eINSTANCE.getImplementation_Contract(), value);
	}

	public BehavioredClassifier getImplementingClassifier() {
		return (BehavioredClassifier) eGet(UML2Package.eINSTANCE.getImplementation_ImplementingClassifier(), true);
	}

	public void setImplementingClassifier(BehavioredClassifier value) {
		eSet(UML2Package.eINSTANCE.getImplementation_ImplementingClassifier(), value);
	}
}
