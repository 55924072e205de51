/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Deployment' metaclass.
 */
public interface Deployment extends Dependency {

	/**
	 * The 'deployedArtifact' reference list.
	 */
	EList getDeployedArtifacts();

	/**
	 * The 'location' container reference.
	 */
	DeploymentTarget getLocation();

	void setLocation(DeploymentTarget value);

	/**
	 * The 'configuration' containment reference list.
	 */
	EList getConfigurations();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'configuration'.
	 */
	DeploymentSpecification createConfiguration(EClass eClass);

	DeploymentSpecification createConfiguration();

}
