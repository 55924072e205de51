/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ExtensionPoint;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.UseCase;

/**
 * Implementation of the 'ExtensionPoint' metaclass.
 */
public class ExtensionPointImpl extends RedefinableElementImpl implements ExtensionPoint {

	protected ExtensionPointImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getExtensionPoint();
	}

	public UseCase getUseCase() {
		return (UseCase) eGet(UML2Package.eINSTANCE.getExtensionPoint_UseCase(), true);
	}

	public void setUseCase(UseCase value) {
		eSet(UML2Package.eINSTANCE.getExtensionPoint_UseCase(), value);
	}
}
