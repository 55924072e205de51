/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;

/**
 * The 'DestroyObjectAction' metaclass.
 */
public interface DestroyObjectAction extends Action {

	/**
	 * The 'isDestroyLinks' attribute.
	 */
	boolean isDestroyLinks();

	void setIsDestroyLinks(boolean value);

	/**
	 * The 'isDestroyOwnedObjects' attribute.
	 */
	boolean isDestroyOwnedObjects();

	void setIsDestroyOwnedObjects(boolean value);

	/**
	 * The 'target' containment reference.
	 */
	InputPin getTarget();

	void setTarget(InputPin value);

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'target'.
	 */
	InputPin createTarget(EClass eClass);

	InputPin createTarget();

}
