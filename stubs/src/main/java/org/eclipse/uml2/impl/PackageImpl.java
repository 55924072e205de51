/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.impl;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.ElementImport;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.PackageMerge;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Implementation of the 'Package' metaclass.
 */
public class PackageImpl extends NamespaceImpl implements org.eclipse.uml2.Package {

	protected PackageImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UML2Package.eINSTANCE.getPackage();
	}

	public TemplateParameter getTemplateParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), true);
	}

	public void setTemplateParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_TemplateParameter(), value);
	}

	public TemplateParameter getOwningParameter() {
		return (TemplateParameter) eGet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), true);
	}

	public void setOwningParameter(TemplateParameter value) {
		eSet(UML2Package.eINSTANCE.getParameterableElement_OwningParameter(), value);
	}

	public VisibilityKind getPackageableElement_visibility() {
		return (VisibilityKind) eGet(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), true);
	}

	public void setPackageableElement_visibility(VisibilityKind value) {
		eSet(UML2Package.eINSTANCE.getPackageableElement_PackageableElement_visibility(), value);
	}

	public EList getOwnedMembers() {
		return (EList) eGet(UML2Package.eINSTANCE.getPackage_OwnedMember(), true);
	}

	public PackageableElement createOwnedMember(EClass eClass) {
		PackageableElement created = (PackageableElement) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getOwnedMembers().add(created);
		return created;
	}

	public EList getPackageMerges() {
		return (EList) eGet(UML2Package.eINSTANCE.getPackage_PackageMerge(), true);
	}

	public PackageMerge createPackageMerge(EClass eClass) {
		PackageMerge created = (PackageMerge) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getPackageMerges().add(created);
		return created;
	}

	public PackageMerge createPackageMerge() {
		return createPackageMerge(UML2Package.eINSTANCE.getPackageMerge());
	}

	public EList getAppliedProfiles() {
		return (EList) eGet(UML2Package.eINSTANCE.getPackage_AppliedProfile(), true);
	}

	public EList getPackageExtensions() {
		return (EList) eGet(UML2Package.eINSTANCE.getPackage_PackageExtension(), true);
	}

	public PackageMerge createPackageExtension(EClass eClass) {
		PackageMerge created = (PackageMerge) eClass.getEPackage().getEFactoryInstance().create(eClass);
		getPackageExtensions().add(created);
		return created;
	}

	public PackageMerge createPackageExtension() {
		return createPackageExtension(UML2Package.eINSTANCE.getPackageMerge());
	}

	public EList getOwnedTypes() {
		return UML2Operations.filter(getOwnedMembers(), Type.class);
	}

	public EList getNestedPackages() {
		return UML2Operations.filter(getOwnedMembers(), org.eclipse.uml2.Package.class);
	}

	public EList getImportedPackages() {
		EList result = new UniqueEList();
		for (Iterator i = getPackageImports().iterator(); i.hasNext();) {
			Object p = ((PackageImport) i.next()).getImportedPackage();
			if (p != null) {
				result.add(p);
			}
		}
		return ECollections.unmodifiableEList(result);
	}

	public PackageableElement getOwnedMember(String name) {
		for (Iterator i = getOwnedMembers().iterator(); i.hasNext();) {
			PackageableElement e = (PackageableElement) i.next();
			if (name == null ? e.getName() == null : name.equals(e.getName())) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Counts owned members that are not private and non-private element imports, but no package
	 * imports. In UML, members brought in through public package imports are visible too.
	 */
	public Set visibleMembers() {
		EList result = new UniqueEList();
		for (Iterator i = getOwnedMembers().iterator(); i.hasNext();) {
			NamedElement e = (NamedElement) i.next();
			if (e.getVisibility() != VisibilityKind.PRIVATE_LITERAL) {
				result.add(e);
			}
		}
		for (Iterator i = getElementImports().iterator(); i.hasNext();) {
			ElementImport ei = (ElementImport) i.next();
			if (ei.getVisibility() != VisibilityKind.PRIVATE_LITERAL && ei.getImportedElement() != null) {
				result.add(ei.getImportedElement());
			}
		}
		return UML2Operations.asSet(result);
	}

	public Set getAllAppliedProfiles() {
		EList result = new UniqueEList();
		for (Element e = this; e != null; e = e.getOwner()) {
			if (e instanceof org.eclipse.uml2.Package) {
				for (Iterator i = ((org.eclipse.uml2.Package) e).getAppliedProfiles().iterator(); i.hasNext();) {
					Object p = ((ProfileApplication) i.next()).getImportedProfile();
					if (p != null) {
						result.add(p);
					}
				}
			}
		}
		return UML2Operations.asSet(result);
	}

	public String getAppliedVersion(Profile profile) {
		ProfileApplication pa = UML2Operations.getProfileApplication(this, profile);
		if (pa == null) {
			return null;
		}
		EAnnotation a = pa.getEAnnotation(UML2Package.eNS_URI);
		return a == null ? null : (String) a.getDetails().get(UML2Operations.VERSION);
	}

	public void apply(Profile profile) {
		if (UML2Operations.getProfileApplication(this, profile) != null) {
			throw new IllegalArgumentException("Profile already applied: " + profile.getQualifiedName()); //$NON-NLS-1$
		}
		ProfileApplication pa = (ProfileApplication) createPackageImport(UML2Package.eINSTANCE.getProfileApplication());
		pa.setImportedProfile(profile);
		pa.setImportedPackage(profile);
		pa.setVisibility(VisibilityKind.PRIVATE_LITERAL);
		getAppliedProfiles().add(pa);
		if (profile.getVersion() != null) {
			pa.createEAnnotation(UML2Package.eNS_URI).getDetails().put(UML2Operations.VERSION, profile.getVersion());
		}
	}

	public boolean isApplied(Profile profile) {
		return UML2Operations.getProfileApplication(this, profile) != null;
	}

}
