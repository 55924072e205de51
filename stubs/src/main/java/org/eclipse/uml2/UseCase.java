/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'UseCase' metaclass.
 */
public interface UseCase extends BehavioredClassifier {

	/**
	 * The 'include' containment reference list.
	 */
	EList getIncludes();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'include'.
	 */
	Include createInclude(EClass eClass);

	Include createInclude();

	/**
	 * The 'extend' containment reference list.
	 */
	EList getExtends();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'extend'.
	 */
	Extend createExtend(EClass eClass);

	Extend createExtend();

	/**
	 * The 'extensionPoint' containment reference list.
	 */
	EList getExtensionPoints();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'extensionPoint'.
	 */
	ExtensionPoint createExtensionPoint(EClass eClass);

	ExtensionPoint createExtensionPoint();

	/**
	 * The 'subject' reference list.
	 */
	EList getSubjects();

}
