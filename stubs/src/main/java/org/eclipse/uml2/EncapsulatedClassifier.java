/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'EncapsulatedClassifier' metaclass.
 */
public interface EncapsulatedClassifier extends StructuredClassifier {

	/**
	 * The 'ownedPort' containment reference list.
	 */
	EList getOwnedPorts();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedPort'.
	 */
	Port createOwnedPort(EClass eClass);

	Port createOwnedPort();

}
