/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DeploymentTarget;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'DeploymentTarget' metaclass.
 */
public abstract class DeploymentTargetImpl extends NamedElementImpl implements DeploymentTarget {

	protected DeploymentTargetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDeploymentTarget();
	}

	public EList getDeployments() {
		return (EList) eGet(UML2Package.eINSTANCE.getDeploymentTarget_Deployment(), true);
	}

	public Deployment createDeployment(EClass eClass) {
		Deployment created = (Deployment) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getDeployments().add(created);
		return created;
	}

	public Deployment createDeployment() {
		return createDeployment(UML2Package.eINSTANCE.getDeployment());
	}

	public EList getDeployedElements() {
		EList result = new UniqueEList();
		for (Iterator i = getDeployments().iterator(); i.hasNext();) {
			for (Iterator j = ((Deployment) i.next()).getDeployedArtifacts().iterator(); j.hasNext();) {
				Object a = j.next();
				if (a instanceof PackageableElement) {
					result.add(a);
				}
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	protected Object eGetDerived(EStructuralFeature feature) {
		if (feature == UML2Package.eINSTANCE.getDeploymentTarget_DeployedElement()) {
			return getDeployedElements();
		}
		return super.eGetDerived(feature);
	}
}
