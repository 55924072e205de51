/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Substitution;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Substitution' metaclass.
 */
public class SubstitutionImpl extends RealizationImpl implements Substitution {

	protected SubstitutionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getSubstitution();
	}

	public Classifier getContract() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getSubstitution_Contract(), true);
	}

	public void setContract(Classifier value) {
		eSet(UML2Package.eINSTANCE.getSubstitution_Contract(), value);
	}

	public Classifier getSubstitutingClassifier() {
		return (Classifier) eGet(UML2Package.eINSTANCE.getSubstitution_SubstitutingClassifier(), true);
	}

	public void setSubstitutingClassifier(Classifier value) {
		eSet(UML2Package.eINSTANCE.getSubstitution_SubstitutingClassifier(), value);
	}
}
