/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'TestIdentityAction' metaclass.
 */
public interface TestIdentityAction extends Action {

	/**
	 * The 'first' containment reference.
	 */
	InputPin getFirst();

	void setFirst(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'first'.
	 */
	InputPin createFirst(EClass eClass);

	InputPin createFirst();

	/**
	 * The 'second' containment reference.
	 */
	InputPin getSecond();

	void setSecond(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'second'.
	 */
	InputPin createSecond(EClass eClass);

	InputPin createSecond();

	/**
	 * The 'result' containment reference.
	 */
	OutputPin getResult();

	void setResult(OutputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'result'.
	 */
	OutputPin createResult(EClass eClass);

	OutputPin createResult();

}
