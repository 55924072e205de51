/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Manifestation' metaclass.
 */
public class ManifestationImpl extends AbstractionImpl implements Manifestation {

	protected ManifestationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getManifestation();
	}

	public PackageableElement getUtilizedElement() {
		return (PackageableElement) eGet(UML2Package.eINSTANCE.getManifestation_UtilizedElement(), true);
	}

	public void setUtilizedElement(PackageableElement value) {
		eSet(UML2Package.eINSTANCE.getManifestation_UtilizedElement(), value);
	}
}
