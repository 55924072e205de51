/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.DeploymentSpecification;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'DeploymentSpecification' metaclass.
 */
public class DeploymentSpecificationImpl extends ArtifactImpl implements DeploymentSpecification {

	protected DeploymentSpecificationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDeploymentSpecification();
	}

	public String getDeploymentLocation() {
		return (String) eGet(UML2Package.eINSTANCE.getDeploymentSpecification_DeploymentLocation(), true);
	}

	public void setDeploymentLocation(String value) {
		eSet(UML2Package.eINSTANCE.getDeploymentSpecification_DeploymentLocation(), value);
	}

	public String getExecutionLocation() {
		return (String) eGet(UML2Package.eINSTANCE.getDeploymentSpecification_ExecutionLocation(), true);
	}

	public void setExecutionLocation(String value) {
		eSet(UML2Package.eINSTANCE.getDeploymentSpecification_ExecutionLocation(), value);
	}
}
