/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'ProfileApplication' metaclass.
 */
public class ProfileApplicationImpl extends PackageImportImpl implements ProfileApplication {

	protected ProfileApplicationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getProfileApplication();
	}

	public Profile getImportedProfile() {
		return (Profile) eGet(UML2Package.eINSTANCE.getProfileApplication_ImportedProfile(), true);
	}

	public void setImportedProfile(Profile value) {
		eSet(UML2Package.eINSTANCE.getProfileApplication_ImportedProfile(), value);
	}
}
