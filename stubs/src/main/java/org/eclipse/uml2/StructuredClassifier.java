/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'StructuredClassifier' metaclass.
 */
public interface StructuredClassifier extends Classifier {

	/**
	 * The 'ownedAttribute' containment reference list.
	 */
	EList getOwnedAttributes();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedAttribute'.
	 */
	Property createOwnedAttribute(EClass eClass);

	Property createOwnedAttribute();

	/**
	 * The 'ownedConnector' containment reference list.
	 */
	EList getOwnedConnectors();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedConnector'.
	 */
	Connector createOwnedConnector(EClass eClass);

	Connector createOwnedConnector();

	/** The owned attributes that are composite. */
	EList getParts();

	/** The connectable elements that play roles in this classifier. */
	EList getRoles();
}
