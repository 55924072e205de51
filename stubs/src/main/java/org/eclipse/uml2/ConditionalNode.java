/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'ConditionalNode' metaclass.
 */
public interface ConditionalNode extends StructuredActivityNode {

	/**
	 * The 'isDeterminate' attribute.
	 */
	boolean isDeterminate();

	void setIsDeterminate(boolean value);

	/**
	 * The 'isAssured' attribute.
	 */
	boolean isAssured();

	void setIsAssured(boolean value);

	/**
	 * The 'clause' containment reference list.
	 */
	EList getClauses();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'clause'.
	 */
	Clause createClause(EClass eClass);

	Clause createClause();

	/**
	 * The 'result' containment reference list.
	 */
	EList getResults();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'result'.
	 */
	OutputPin createResult(EClass eClass);

	OutputPin createResult();

}
