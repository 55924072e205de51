/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'LiteralBoolean' metaclass.
 */
public class LiteralBooleanImpl extends LiteralSpecificationImpl implements LiteralBoolean {

	protected LiteralBooleanImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getLiteralBoolean();
	}

	public boolean isValue() {
		return ((Boolean) eGet(UML2Package.eINSTANCE.getLiteralBoolean_Value(), true)).booleanValue();
	}

	public void setValue(boolean value) {
		eSet(UML2Package.eINSTANCE.getLiteralBoolean_Value(), Boolean.valueOf(value));
	}

	public String stringValue() {
		return String.valueOf(isValue());
	}

	public boolean booleanValue() {
		return isValue();
	}

}
