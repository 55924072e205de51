/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LiteralString' metaclass.
 */
public class LiteralStringImpl extends LiteralSpecificationImpl implements LiteralString {

	protected LiteralStringImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLiteralString();
	}

	public String getValue() {
		return (String) eGet(UML2Package.eINSTANCE.getLiteralString_Value(), true);
	}

	public void setValue(String value) {
		eSet(UML2Package.eINSTANCE.getLiteralString_Value(), value);
	}

	public String stringValue() {
		return getValue();
	}

}
