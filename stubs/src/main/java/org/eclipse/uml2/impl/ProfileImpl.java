/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * Implementation of the 'Profile' metaclass.
 */
public class ProfileImpl extends PackageImpl implements Profile {

	protected ProfileImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getProfile();
	}

	public EList getMetaclassReferences() {
		return (EList) eGet(UML2Package.eINSTANCE.getProfile_MetaclassReference(), true);
	}

	public EList getMetamodelReferences() {
		return (EList) eGet(UML2Package.eINSTANCE.getProfile_MetamodelReference(), true);
	}

	public EList getOwnedStereotypes() {
		return UML2Operations.filter(getOwnedMembers(), Stereotype.class);
	}

	public Set getReferencedMetaclasses() {
		EList result = new UniqueEList();
		for (Iterator i = getMetaclassReferences().iterator(); i.hasNext();) {
			Object e = ((ElementImport) i.next()).getImportedElement();
			if (e != null) {
				result.add(e);
			}
		}
		return UML2Operations.asSet(result);
	}

	public Set getReferencedMetamodels() {
		EList result = new UniqueEList();
		for (Iterator i = getMetamodelReferences().iterator(); i.hasNext();) {
			Object e = ((PackageImport) i.next()).getImportedPackage();
			if (e != null) {
				result.add(e);
			}
		}
		return UML2Operations.asSet(result);
	}

	public String getVersion() {
		EAnnotation a = getEAnnotation(UML2Package.eNS_URI);
		return a == null ? null : (String) a.getDetails().get(UML2Operations.VERSION);
	}

	/**
	 * Only bumps a counter kept as the VERSION detail of the eNS_URI annotation, so no detail
	 * gives "0" and "0" gives "1"; unlike UML2's define, it builds no Ecore definition of the
	 * profile.
	 */
	public String define() {
		EAnnotation a = getEAnnotation(UML2Package.eNS_URI);
		if (a == null) {
			a = createEAnnotation(UML2Package.eNS_URI);
		}
		String old = (String) a.getDetails().get(UML2Operations.VERSION);
		String version = String.valueOf(old == null ? 0 : Integer.parseInt(old) + 1);
		a.getDetails().put(UML2Operations.VERSION, version);
		return version;
	}

}
