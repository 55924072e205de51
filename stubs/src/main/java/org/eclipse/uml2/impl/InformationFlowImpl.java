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
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.InformationFlow;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'InformationFlow' metaclass.
 */
public class InformationFlowImpl extends PackageableElementImpl implements InformationFlow {

	protected InformationFlowImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInformationFlow();
	}

	public EList getRealizations() {
		return (EList) eGet(UML2Package.eINSTANCE.getInformationFlow_Realization(), true);
	}

	public EList getConveyeds() {
		return (EList) eGet(UML2Package.eINSTANCE.getInformationFlow_Conveyed(), true);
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
