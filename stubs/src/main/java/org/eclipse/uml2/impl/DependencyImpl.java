/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Dependency' metaclass.
 */
public class DependencyImpl extends PackageableElementImpl implements Dependency {

	protected DependencyImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDependency();
	}

	public EList getClients() {
		return (EList) eGet(UML2Package.eINSTANCE.getDependency_Client(), true);
	}

	public EList getSuppliers() {
		return (EList) eGet(UML2Package.eINSTANCE.getDependency_Supplier(), true);
	}

	public EList getRelatedElements() {
		EList result = new UniqueEList();
		if (this instanceof DirectedRelationship) {
			result.addAll(((DirectedRelationship) this).getSources());
			result.addAll(((DirectedRelationship) this).getTargets());
		} else if (this instanceof Association) {
			result.addAll(((Association) this).getEndTypes());
		}
		return ECollections.unmodifiableEList(result);
	}

	public EList getSources() {
		return UML2Operations.ends(this, true);
	}

	public EList getTargets() {
		return UML2Operations.ends(this, false);
	}

}
