/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'AddVariableValueAction' metaclass.
 */
public interface AddVariableValueAction extends WriteVariableAction {

	/**
	 * The 'isReplaceAll' attribute.
	 */
	boolean isReplaceAll();

	void setIsReplaceAll(boolean value);

	/**
	 * The 'insertAt' containment reference.
	 */
	InputPin getInsertAt();

	void setInsertAt(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'insertAt'.
	 */
	InputPin createInsertAt(EClass eClass);

	InputPin createInsertAt();

}
