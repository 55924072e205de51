/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'DeploymentSpecification' metaclass.
 */
public interface DeploymentSpecification extends Artifact {

	/**
	 * The 'deploymentLocation' attribute.
	 */
	String getDeploymentLocation();

	void setDeploymentLocation(String value);

	/**
	 * The 'executionLocation' attribute.
	 */
	String getExecutionLocation();

	void setExecutionLocation(String value);

}
