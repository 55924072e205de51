package com.ibm.xtools.uml2.msl.internal.operations;

import java.util.Map;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.Profile;

/**
 * Operations on profiles: their Ecore definition, release labels and
 * localized strings. Hands the definition on to the UML2 profile operations.
 */
public class ProfileOperations {

	/** The source of the annotation holding a profile's localized strings. */
	public static final String LOCALIZATION = "localization"; //$NON-NLS-1$

	/**
	 * Not instantiated.
	 */
	protected ProfileOperations() {
		super();
	}

	/**
	 * Defines the profile: records its current content as its Ecore
	 * definition. Must run in a write operation.
	 * 
	 * @param profile the profile
	 * @return the version defined
	 */
	public static String define(Profile profile) {
		// The returned version string is the form that getAppliedVersion, getEPackage and
		// getReleaseLabel take.
		return profile.define();
	}

	/**
	 * @param profile a profile
	 * @param pkg a package
	 * @return the version of the profile applied to the package, or null
	 */
	public static String getAppliedVersion(Profile profile, org.eclipse.uml2.Package pkg) {
		return org.eclipse.uml2.internal.operation.ProfileOperations.getAppliedVersion(profile, pkg);
	}

	/**
	 * @param profile a profile
	 * @param version a version of it
	 * @return the Ecore definition of the profile
	 */
	public static EPackage getEPackage(Profile profile, String version) {
		return org.eclipse.uml2.internal.operation.ProfileOperations.getEPackage(profile, version);
	}

	/**
	 * @param ePackage the Ecore definition of a profile
	 * @param classifier a class or stereotype of the profile
	 * @return the Ecore class defining it, or null
	 */
	public static EClass getEClass(EPackage ePackage, Classifier classifier) {
		return org.eclipse.uml2.internal.operation.ProfileOperations.getEClass(ePackage, classifier);
	}

	/**
	 * @param ePackage the Ecore definition of a profile
	 * @param enumeration an enumeration of the profile
	 * @return the Ecore enumeration defining it, or null
	 */
	public static EEnum getEEnum(EPackage ePackage, Enumeration enumeration) {
		return org.eclipse.uml2.internal.operation.ProfileOperations.getEEnum(ePackage, enumeration);
	}

	/**
	 * @param profile a profile
	 * @return its release labels by version
	 */
	public static Map getReleaseLabels(Profile profile) {
		return org.eclipse.uml2.internal.operation.ProfileOperations.getReleaseLabels(profile);
	}

	/**
	 * @param profile a profile
	 * @param version a version of it
	 * @return the release label of the version, or null
	 */
	public static String getReleaseLabel(Profile profile, String version) {
		// A null version gives null without reading the labels. A version without a label also
		// gives null.
		return version == null ? null : (String) getReleaseLabels(profile).get(version);
	}

	/**
	 * @param profile a profile
	 * @param element an element of the profile
	 * @param version a version of the profile
	 * @return whether the element was added after the version
	 */
	public static boolean isElementAddedSinceVersion(Profile profile, Element element, String version) {
		return org.eclipse.uml2.internal.operation.ProfileOperations
			.isElementAddedSinceVersion(profile, element, version);
	}

	/**
	 * The localized form of a string of the profile: the profile's
	 * localization for the key (without a leading '%'), or the key itself.
	 * 
	 * @param profile a profile
	 * @param key a key or plain string
	 * @return the localized string
	 */
	public static String getLocalizedString(Profile profile, String key) {
		if (key == null) {
			return null;
		}
		// Only one leading '%' is stripped. "%name" and "name" look up the same key, while "%%x"
		// looks up "%x".
		String k = key.startsWith("%") ? key.substring(1) : key; //$NON-NLS-1$
		EAnnotation annotation = profile.getEAnnotation(LOCALIZATION);
		// containsKey is used, so an entry that is present wins even if its value is null.
		if (annotation != null && annotation.getDetails().containsKey(k)) {
			return (String) annotation.getDetails().get(k);
		}
		// The fallback is the key without its '%', so an unlocalized "%Label" shows as "Label".
		return k;
	}

	/**
	 * @param element an element
	 * @param stereotypeName a stereotype's qualified name
	 * @return whether the stereotype is applied to the element
	 */
	public static boolean isStereotypedAs(Element element, String stereotypeName) {
		// This has the same result as ElementOperations.isStereotypedAs.
		return ElementOperations.isStereotypedAs(element, stereotypeName);
	}
}
