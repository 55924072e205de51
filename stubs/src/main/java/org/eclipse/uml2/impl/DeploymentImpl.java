/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DeploymentSpecification;
import org.eclipse.uml2.DeploymentTarget;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Deployment' metaclass.
 */
public class DeploymentImpl extends DependencyImpl implements Deployment {

	protected DeploymentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDeployment();
	}

	public EList getDeployedArtifacts() {
		return (EList) eGet(UML2Package.eINSTANCE.getDeployment_DeployedArtifact(), true);
	}

	public DeploymentTarget getLocation() {
		return (DeploymentTarget) eGet(UML2Package.eINSTANCE.getDeployment_Location(), true);
	}

	public void setLocation(DeploymentTarget value) {
		eSet(UML2Package.eINSTANCE.getDeployment_Location(), value);
	}

	public EList getConfigurations() {
		return (EList) eGet(UML2Package.eINSTANCE.getDeployment_Configuration(), true);
	}

	public DeploymentSpecification createConfiguration(EClass eClass) {
		DeploymentSpecification created = (DeploymentSpecification) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getConfigurations().add(created);
		return created;
	}

	public DeploymentSpecification createConfiguration() {
		return createConfiguration(UML2Package.eINSTANCE.getDeploymentSpecification());
	}
}
