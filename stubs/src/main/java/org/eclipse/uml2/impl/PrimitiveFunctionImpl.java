/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.PrimitiveFunction;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'PrimitiveFunction' metaclass.
 */
public class PrimitiveFunctionImpl extends PackageableElementImpl implements PrimitiveFunction {

	protected PrimitiveFunctionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getPrimitiveFunction();
	}

	public String getBody() {
		return (String) eGet(UML2Package.eINSTANCE.getPrimitiveFunction_Body(), true);
	}

	public void setBody(String value) {
		eSet(UML2Package.eINSTANCE.getPrimitiveFunction_Body(), value);
	}

	public String getLanguage() {
		return (String) eGet(UML2Package.eINSTANCE.getPrimitiveFunction_Language(), true);
	}

	public void setLanguage(String value) {
		eSet(UML2Package.eINSTANCE.getPrimitiveFunction_Language(), value);
	}
}
