/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Realization' metaclass.
 */
public class RealizationImpl extends AbstractionImpl implements Realization {

	protected RealizationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getRealization();
	}

	public Component getAbstraction() {
		return (Component) eGet(UML2Package.eINSTANCE.getRealization_Abstraction(), true);
	}

	public void setAbstraction(Component value) {
		eSet(UML2Package.eINSTANCE.getRealization_Abstraction(), value);
	}

	public Classifier getRealizingClassifier() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getRealization_RealizingClassifier(), true);
	}

	public void setRealizingClassifier(Classifier value) {
		eSet(UML2Package.eINSTANCE.getRealization_RealizingClassifier(), value);
	}
}
