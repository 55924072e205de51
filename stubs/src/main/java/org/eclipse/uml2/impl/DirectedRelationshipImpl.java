/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'DirectedRelationship' metaclass.
 */
public abstract class DirectedRelationshipImpl extends RelationshipImpl implements DirectedRelationship {

	protected DirectedRelationshipImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getDirectedRelationship();
	}

	public EList getSources() {
		return UML2Operations.ends(this, true);
	}

	public EList getTargets() {
		return UML2Operations.ends(this, false);
	}

}
