/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'EnumerationLiteral' metaclass.
 */
public class EnumerationLiteralImpl extends InstanceSpecificationImpl implements EnumerationLiteral {

	protected EnumerationLiteralImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getEnumerationLiteral();
	}

	public Enumeration getEnumeration() {
		return (Enumeration) eGet(UML2Package.eINSTANCE.getEnumerationLiteral_Enumeration(), true);
	}

	public void setEnumeration(Enumeration value) {
		eSet(UML2Package.eINSTANCE.getEnumerationLiteral_Enumeration(), value);
	}
}
