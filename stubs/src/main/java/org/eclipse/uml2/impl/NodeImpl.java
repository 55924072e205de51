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
import org.eclipse.uml2.Node;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Node' metaclass.
 */
public class NodeImpl extends ClassImpl implements Node {

	protected NodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getNode();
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

	public EList getNestedNodes() {
		return (EList) eGet(UML2Package.eINSTANCE.getNode_NestedNode(), true);
	}

	public Node createNestedNode(EClass eClass) {
		Node created = (Node) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getNestedNodes().add(created);
		return created;
	}

	public Node createNestedNode() {
		return createNestedNode(UML2Package.eINSTANCE.getNode());
	}

	/**
	 * Lists the deployed artifacts themselves. In UML the deployed elements are the elements those
	 * artifacts manifest, not the artifacts.
	 */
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
