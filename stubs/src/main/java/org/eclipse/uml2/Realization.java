/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Realization' metaclass.
 */
public interface Realization extends Abstraction {

	/**
	 * The 'abstraction' container reference.
	 */
	Component getAbstraction();

	void setAbstraction(Component value);

	/**
	 * The 'realizingClassifier' reference.
	 */
	Classifier getRealizingClassifier();

	void setRealizingClassifier(Classifier value);

}
