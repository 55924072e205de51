/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LiteralInteger' metaclass.
 */
public class LiteralIntegerImpl extends LiteralSpecificationImpl implements LiteralInteger {

	protected LiteralIntegerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLiteralInteger();
	}

	public int getValue() {
		return ((Integer) eGet(UML2Package.eINSTANCE.getLiteralInteger_Value(), true)).intValue();
	}

	public void setValue(int value) {
		eSet(UML2Package.eINSTANCE.getLiteralInteger_Value(), Integer.valueOf(value));
	}

	public String stringValue() {
		return String.valueOf(getValue());
	}

	public int integerValue() {
		return getValue();
	}

	public int unlimitedValue() {
		return getValue();
	}

}
