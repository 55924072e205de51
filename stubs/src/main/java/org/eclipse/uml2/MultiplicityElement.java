/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'MultiplicityElement' metaclass.
 */
public interface MultiplicityElement extends Element {

	/**
	 * The 'isOrdered' attribute.
	 */
	boolean isOrdered();

	void setIsOrdered(boolean value);

	/**
	 * The 'isUnique' attribute.
	 */
	boolean isUnique();

	void setIsUnique(boolean value);

	/**
	 * The 'upperValue' containment reference.
	 */
	ValueSpecification getUpperValue();

	void setUpperValue(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'upperValue'.
	 */
	ValueSpecification createUpperValue(EClass eClass);

	/**
	 * The 'lowerValue' containment reference.
	 */
	ValueSpecification getLowerValue();

	void setLowerValue(ValueSpecification value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'lowerValue'.
	 */
	ValueSpecification createLowerValue(EClass eClass);

	int getLower();

	/** The upper bound; -1 stands for unlimited. */
	int getUpper();

	int lowerBound();

	int upperBound();

	int lower();

	int upper();

	boolean isMultivalued();
}
