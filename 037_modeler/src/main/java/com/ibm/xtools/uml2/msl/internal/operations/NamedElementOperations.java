package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;

/**
 * Operations on named elements: the names shown to the user and the rules
 * for the names of profile elements, which name Ecore classes and features.
 */
public class NamedElementOperations {

	/** The source of the annotation holding an element's alias. */
	public static final String ALIAS = "alias"; //$NON-NLS-1$

	/**
	 * Not instantiated.
	 */
	protected NamedElementOperations() {
		super();
	}

	/**
	 * The name shown for the element: the localized name of a profile
	 * element, otherwise its name; an empty string if it has none.
	 * 
	 * @param element a named element, may be null
	 * @return the name to show
	 */
	public static String getDisplayName(NamedElement element) {
		// A null element or an element with no name gives "". The profile lookup and localization
		// therefore never see a null name.
		if (element == null || element.getName() == null) {
			return ""; //$NON-NLS-1$
		}
		// Any element nested anywhere inside a profile is localized, not just the profile's direct
		// members, because the lookup walks all containers.
		Profile profile = getProfile(element);
		if (profile != null) {
			return ProfileOperations.getLocalizedString(profile, element.getName());
		}
		return element.getName();
	}

	/**
	 * @param element a named element
	 * @return its alias, or the empty string if it has none
	 */
	public static String getAlias(NamedElement element) {
		EAnnotation annotation = element.getEAnnotation(ALIAS);
		if (annotation == null) {
			return ""; //$NON-NLS-1$
		}
		// The alias is stored under a detail key equal to the annotation source. An annotation
		// without that detail reads as no alias.
		String alias = (String) annotation.getDetails().get(ALIAS);
		return alias == null ? "" : alias; //$NON-NLS-1$
	}

	/**
	 * Tells whether the element's name must be a valid restricted name: the
	 * classifiers, properties and enumeration literals of profiles, whose
	 * names become Ecore names.
	 * 
	 * @param element a named element
	 * @return whether its name is restricted
	 */
	public static boolean isElementNameRestricted(NamedElement element) {
		// Both tests must hold. A classifier, property or literal outside any profile keeps free
		// naming.
		return getProfile(element) != null
			&& (element instanceof Classifier || element instanceof Property
				|| element instanceof EnumerationLiteral);
	}

	/**
	 * @param name a name
	 * @return whether it is a valid restricted name: a letter or underscore
	 *         followed by letters, digits or underscores
	 */
	public static boolean isValidRestrictedName(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		// Character.isLetter accepts any Unicode letter, not only ASCII. For example, "_1a" is
		// valid, while "1a" and "a-b" are not.
		if (!Character.isLetter(name.charAt(0)) && name.charAt(0) != '_') {
			return false;
		}
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_') {
				return false;
			}
		}
		return true;
	}

	/**
	 * The walk starts at the element itself, so a profile is its own profile. It returns the
	 * nearest enclosing profile, or null if there is none.
	 */
	private static Profile getProfile(EObject element) {
		for (EObject o = element; o != null; o = o.eContainer()) {
			if (o instanceof Profile) {
				return (Profile) o;
			}
		}
		return null;
	}
}
