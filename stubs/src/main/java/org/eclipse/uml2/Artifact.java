/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Artifact' metaclass.
 */
public interface Artifact extends Classifier, DeployedArtifact {

	/**
	 * The 'fileName' attribute.
	 */
	String getFileName();

	void setFileName(String value);

	/**
	 * The 'nestedArtifact' containment reference list.
	 */
	EList getNestedArtifacts();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'nestedArtifact'.
	 */
	Artifact createNestedArtifact(EClass eClass);

	Artifact createNestedArtifact();

	/**
	 * The 'manifestation' containment reference list.
	 */
	EList getManifestations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'manifestation'.
	 */
	Manifestation createManifestation(EClass eClass);

	Manifestation createManifestation();

	/**
	 * The 'ownedOperation' containment reference list.
	 */
	EList getOwnedOperations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedOperation'.
	 */
	Operation createOwnedOperation(EClass eClass);

	Operation createOwnedOperation();

	/**
	 * The 'ownedAttribute' containment reference list.
	 */
	EList getOwnedAttributes();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedAttribute'.
	 */
	Property createOwnedAttribute(EClass eClass);

	Property createOwnedAttribute();

}
