/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Vertex;

/**
 * Implementation of the 'Vertex' metaclass.
 */
public abstract class VertexImpl extends NamedElementImpl implements Vertex {

	protected VertexImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getVertex();
	}

	public Region getContainer() {
		return (Region) eGet(UML2Package.eINSTANCE.getVertex_Container(), true);
	}

	public void setContainer(Region value) {
		eSet(UML2Package.eINSTANCE.getVertex_Container(), value);
	}

	public EList getOutgoings() {
		return (EList) eGet(UML2Package.eINSTANCE.getVertex_Outgoing(), true);
	}

	public EList getIncomings() {
		return (EList) eGet(UML2Package.eINSTANCE.getVertex_Incoming(), true);
	}
}
