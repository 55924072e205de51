/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * The 'Package' metaclass.
 */
public interface Package extends Namespace, PackageableElement {

	/**
	 * The 'ownedMember' containment reference list.
	 */
	EList getOwnedMembers();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'ownedMember'.
	 */
	PackageableElement createOwnedMember(EClass eClass);

	/**
	 * The 'packageMerge' containment reference list.
	 */
	EList getPackageMerges();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'packageMerge'.
	 */
	PackageMerge createPackageMerge(EClass eClass);

	PackageMerge createPackageMerge();

	/**
	 * The 'appliedProfile' reference list.
	 */
	EList getAppliedProfiles();

	/**
	 * The 'packageExtension' containment reference list.
	 */
	EList getPackageExtensions();

	/**
	 * Creates an instance of the class and adds it to (or sets it as) the 'packageExtension'.
	 */
	PackageMerge createPackageExtension(EClass eClass);

	PackageMerge createPackageExtension();

	EList getOwnedTypes();

	EList getNestedPackages();

	/** The packages imported through package imports. */
	EList getImportedPackages();

	/** The owned member with the given name, or null. */
	PackageableElement getOwnedMember(String name);

	/** The members that are visible outside the package: owned and imported members that are not private. */
	Set visibleMembers();

	/** The profiles applied to this package and to its owning packages. */
	Set getAllAppliedProfiles();

	/** The version of the profile that was current when it was applied to this package, or null. */
	String getAppliedVersion(Profile profile);

	/** Applies the profile to this package. */
	void apply(Profile profile);

	boolean isApplied(Profile profile);
}
