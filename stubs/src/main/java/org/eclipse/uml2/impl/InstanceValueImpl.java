/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'InstanceValue' metaclass.
 */
public class InstanceValueImpl extends ValueSpecificationImpl implements InstanceValue {

	protected InstanceValueImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getInstanceValue();
	}

	public InstanceSpecification getInstance() {
		return (InstanceSpecification) eGet(UML2Package.eINSTANCE.getInstanceValue_Instance(), true);
	}

	public void setInstance(InstanceSpecification value) {
		eSet(UML2Package.eINSTANCE.getInstanceValue_Instance(), value);
	}
}
