/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Substitution' metaclass.
 */
public interface Substitution extends Realization {

	/**
	 * The 'contract' reference.
	 */
	Classifier getContract();

	void setContract(Classifier value);

	/**
	 * The 'substitutingClassifier' container reference.
	 */
	Classifier getSubstitutingClassifier();

	void setSubstitutingClassifier(Classifier value);

}
