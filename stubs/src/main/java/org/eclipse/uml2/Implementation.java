/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Implementation' metaclass.
 */
public interface Implementation extends Realization {

	/**
	 * The 'contract' reference.
	 */
	Interface getContract();

	void setContract(Interface value);

	/**
	 * The 'implementingClassifier' container reference.
	 */
	BehavioredClassifier getImplementingClassifier();

	void setImplementingClassifier(BehavioredClassifier value);

}
