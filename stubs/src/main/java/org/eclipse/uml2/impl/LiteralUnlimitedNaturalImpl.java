/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LiteralUnlimitedNatural' metaclass.
 */
public class LiteralUnlimitedNaturalImpl extends LiteralSpecificationImpl implements LiteralUnlimitedNatural {

	protected LiteralUnlimitedNaturalImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLiteralUnlimitedNatural();
	}

	public int getValue() {
		return ((Integer) eGet(UML2Package.eINSTANCE.getLiteralUnlimitedNatural_Value(), true)).intValue();
	}

	public void setValue(int value) {
		eSet(UML2Package.eINSTANCE.getLiteralUnlimitedNatural_Value(), Integer.valueOf(value));
	}

	public String stringValue() {
		return getValue() < 0 ? "*" : String.valueOf(getValue()); //$NON-NLS-1$
	}

	public int integerValue() {
		return getValue();
	}

	public int unlimitedValue() {
		return getValue();
	}

}
