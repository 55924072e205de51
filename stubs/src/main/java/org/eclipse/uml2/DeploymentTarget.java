/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'DeploymentTarget' metaclass.
 */
public interface DeploymentTarget extends NamedElement {

	/**
	 * The 'deployment' containment reference list.
	 */
	EList getDeployments();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'deployment'.
	 */
	Deployment createDeployment(EClass eClass);

	Deployment createDeployment();

	/**
	 * The 'deployedElement' derived reference list.
	 */
	EList getDeployedElements();

}
