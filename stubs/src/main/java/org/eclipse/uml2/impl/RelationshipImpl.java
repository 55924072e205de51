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
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Relationship' metaclass.
 */
public abstract class RelationshipImpl extends ElementImpl implements Relationship {

	protected RelationshipImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getRelationship();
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

}
