/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Enumeration' metaclass.
 */
public class EnumerationImpl extends DataTypeImpl implements Enumeration {

	protected EnumerationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getEnumeration();
	}

	public EList getOwnedLiterals() {
		return (EList) eGet(UML2Package.eINSTANCE.getEnumeration_OwnedLiteral(), true);
	}

	public EnumerationLiteral createOwnedLiteral(EClass eClass) {
		EnumerationLiteral created = (EnumerationLiteral) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedLiterals().add(created);
		return created;
	}

	public EnumerationLiteral createOwnedLiteral() {
		return createOwnedLiteral(UML2Package.eINSTANCE.getEnumerationLiteral());
	}
}
