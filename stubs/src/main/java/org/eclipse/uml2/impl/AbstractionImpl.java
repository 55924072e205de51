/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Abstraction' metaclass.
 */
public class AbstractionImpl extends DependencyImpl implements Abstraction {

	protected AbstractionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getAbstraction();
	}

	public OpaqueExpression getMapping() {
		return (OpaqueExpression) eGet(UML2Package.eINSTANCE.getAbstraction_Mapping(), true);
	}

	public void setMapping(OpaqueExpression value) {
		eSet(UML2Package.eINSTANCE.getAbstraction_Mapping(), value);
	}

	public OpaqueExpression createMapping(EClass eClass) {
		OpaqueExpression created = (OpaqueExpression) eClass.getEPackage().getEFactoryInstance().create(eClass);
		setMapping(created);
		return created;
	}

	public OpaqueExpression createMapping() {
		return createMapping(UML2Package.eINSTANCE.getOpaqueExpression());
	}
}
