/*
 * Loads EJB UML profiles from the plug-in's install directory, caches each profile along with a
 * name-to-stereotype map for it, and applies those stereotypes and their property values to UML
 * elements. The intended order is getProfile first, which also runs loadStereoTypes, then
 * setStereotype, which finds stereotypes only in that cache, then the setStereotypeValue or
 * setStereotypeEnumValue calls. Every value setter wraps its change in a Runnable and runs it
 * through OperationUtil, as a write when an undo interval is open and unchecked otherwise, tracing
 * any exception instead of throwing it.
 */
package com.ibm.xtools.viz.ejb.internal.util;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;
import com.ibm.xtools.viz.ejb.internal.UMLEJBDebugOptions;
import com.ibm.xtools.viz.ejb.internal.UMLEJBPlugin;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 *         Utility for getting profile/stereotype/value for stereotype
 *         from/to EJB profiles
 */
public class EJBProfileUtil {
	// cache of (EJB) profiles
	private static HashMap profileMap = new HashMap();

	// hashmap of hashmaps. For each Profile name, there is a hashmap of STs
	private static HashMap stereoTypesToProfileMap = new HashMap();

	/**
	 * @param element
	 * @param profileName
	 * @param stereotypeName
	 */
	public static Stereotype setStereotype(final Element element, String profileName, String stereotypeName) {
		
		Stereotype type = null;

		// The outer map is keyed by the profile's own name (set in loadStereoTypes), not by the
		// path given to getProfile, so profileName here must be that name.
		HashMap hashmap2 = (HashMap) stereoTypesToProfileMap.get(profileName);
		if (hashmap2 != null) {
			type = (Stereotype) hashmap2.get(stereotypeName);
		}

		if (type != null) {
			// A redo meets the stereotype still applied to the element it made before.
			if (!element.isApplied(type))
				element.apply(type);
		} else {
			// Nothing is cached under these names: the miss is traced and null is returned,
			// leaving the element unchanged.
			Trace.trace(UMLEJBPlugin.getDefault(), "Unable to get applicable stereotype " + stereotypeName);
		}

		return type;
	}

	/**
	 * 
	 * @param element
	 * @param stereotype
	 * @param propertyName
	 * @param value
	 */
	public static void setStereotypeValue(final Element element, final Stereotype stereotype,
			final String propertyName, final String value) {

		Runnable transaction = new Runnable() {

			public void run() {
				element.setValue(stereotype, propertyName, value);
			}
		};
		try {
			if (OperationUtil.isUndoIntervalOpen()) {
				OperationUtil.runAsWrite(transaction);
			} else {
				OperationUtil.runAsUnchecked(transaction);
			}
		} catch (Exception e) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, null,
					"setStereotypeValue", e);
		}
	}

	public static void setStereotypeValue(final Element element, final Stereotype stereotype,
			final String propertyName, final int value) {

		Runnable transaction = new Runnable() {

			public void run() {

				// The int is boxed before setValue, so the stored value is an Integer.
				Integer v = new Integer(value);

				element.setValue(stereotype, propertyName, v);

			}
		};
		try {
			if (OperationUtil.isUndoIntervalOpen()) {
				OperationUtil.runAsWrite(transaction);
			} else {
				OperationUtil.runAsUnchecked(transaction);
			}
		} catch (Exception e) {

			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, null,
					"setStereotypeValue", e);
		}

	}

	// setStereotypeValue for boolean values
	public static void setStereotypeValue(final Element element, final Stereotype stereotype,
			final String propertyName, final boolean value) {

		Runnable transaction = new Runnable() {

			public void run() {
				Boolean booleanValue = new Boolean(value);
				element.setValue(stereotype, propertyName, booleanValue);
			}
		};
		try {
			if (OperationUtil.isUndoIntervalOpen()) {
				OperationUtil.runAsWrite(transaction);
			} else {
				OperationUtil.runAsUnchecked(transaction);
			}
		} catch (Exception e) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, null,
					"setStereotypeValue", e);
		}
	}

	/**
	 * return true if the element has the stereotype
	 */
	public static boolean isStereotypedAs(Element element, String profileName, String stereotypeName) {
		// Example: ("EJBDesignProfile", "EJBSessionBean") checks for
		// "EJBDesignProfile::EJBSessionBean", the same text as EJBProfileConstants.EJBSessionBean.
		return ProfileOperations.isStereotypedAs(element, profileName + EJBProfileConstants.CONNECTOR + stereotypeName); 
	}

	/**
	 * @param umlElement
	 * @param stereotype
	 * @param key
	 * @param value
	 */
	public static void setStereotypeEnumValue(final Element umlElement, final Stereotype stereotype, final String key,
			final String value) {

		Enumeration anEnum = null;
		Iterator iterator = stereotype.getOwnedAttributes().iterator(); 
		Property property;
		// Stops at the first owned attribute named key and takes its type as an Enumeration; the
		// key must name an enumeration-typed attribute, and with no match anEnum stays null.
		while (iterator.hasNext() && anEnum == null) {
			property = (Property) iterator.next();
			if (property.getName().equals(key)) {
				anEnum = (Enumeration) property.getType();
			}
		}
		final Enumeration finalEnum = anEnum;

		Runnable transaction = new Runnable() {

			public void run() {

				// If value names no literal, getEnumerationLiteral returns null and that null is
				// what gets set.
				umlElement.setValue(stereotype, key, getEnumerationLiteral(finalEnum, value));

			}
		};
		try {
			if (OperationUtil.isUndoIntervalOpen()) {
				OperationUtil.runAsWrite(transaction);
			} else {
				OperationUtil.runAsUnchecked(transaction);
			}
		} catch (Exception e) {
			Trace.catching(UMLEJBPlugin.getDefault(), UMLEJBDebugOptions.EXCEPTIONS_CATCHING, null,
					"setStereotypeValue", e);
		}
	}

	/**
	 * Loop thru all attached enumeration literals and see if name matches the given.
	 */
	public static EnumerationLiteral getEnumerationLiteral(Enumeration anEnum, String name) {
		EnumerationLiteral literal = null;
		EnumerationLiteral result = null;
		Iterator iterator = anEnum.getOwnedLiterals().iterator();
		// Matching is case-sensitive and the first literal with the name wins; after all literals
		// without a match the result is null.
		while (iterator.hasNext() && result == null) {
			literal = (EnumerationLiteral) iterator.next();
			if (literal.getName().equals(name)) {
				return literal;
			}
		}
		return null;
	}

	/**
	 * @param umlPkg
	 * @param profileName
	 */
	public static boolean isProfileApplied(org.eclipse.uml2.Package umlPkg, String profileName) {
		// A null package, or one with no applied profile whose imported profile has this name,
		// gives false.
		if (umlPkg != null) {
			List ResourceImportApplications = umlPkg.getAppliedProfiles();
			for (int i = 0; i < ResourceImportApplications.size(); i++) {						
				EObject elem = (EObject) ResourceImportApplications.get(i);
				if (elem instanceof ProfileApplication
						&& profileName.equals(((ProfileApplication) elem).getImportedProfile().getName())) {
					return true;
				}
			}
		}
		return false;
	}

	/** Returns a UML2 Profile loaded from the given path, relative to the plug-in install location */
	public static Profile getProfile(String profileName) throws IOException {
		Profile profile = (Profile) profileMap.get(profileName);
		if (profile == null) {
			String path = null;
			// The bundle root is resolved to a URL; only a file URL supplies the directory path
			// that the argument is appended to.
			URL url = Platform.resolve(UMLEJBPlugin.getDefault().getBundle().getEntry("/"));
			if (url.getProtocol().equals("file")) {	//$NON-NLS-1$
				path = url.getPath();
			}
			// Example: getProfile(EJBProfileConstants.EJBDesignProfilePath) loads the install
			// directory plus "profiles//EJBDesignProfile.epx" and caches it under that path
			// string.
			Resource resource = ResourceUtil.load(path + profileName);
			if (resource != null) {
				profile = (Profile) ResourceUtil.getFirstRoot(resource);
				// Only a root whose EClass is exactly Profile is cached and has its stereotypes
				// indexed; otherwise the loaded object is still returned, but the next call loads
				// it again.
				if (profile.eClass() == UML2Package.eINSTANCE.getProfile()) {
					profileMap.put(profileName, profile);
					loadStereoTypes(profile);
				}
			}
		}
		return profile;
	}

	/** Load stereotypes into a hashmap of the hashmap for the profile.
	 * 
	 */
	public static void loadStereoTypes(Profile profile) {
		String profileName = profile.getName();
		HashMap hashmap1 = (HashMap) stereoTypesToProfileMap.get(profileName);
		// A name already present keeps its existing map, even if a different profile object with
		// that name is passed.
		if (hashmap1 == null) // entry does not exist, load it
		{
			hashmap1 = new HashMap();
			// iterate thru the profile looking for all stereotypes
			List ownedMemberList = profile.getOwnedMembers();
			for (int i = 0; i < ownedMemberList.size(); i++) {						
				Object elem = ownedMemberList.get(i);
				// Only direct owned members that are stereotypes are indexed; if two share a name,
				// the later one stays in the map.
				if (elem instanceof Stereotype) {
					Stereotype stereotype = (Stereotype) elem;
					hashmap1.put(stereotype.getName(), stereotype);
				}
			}
			stereoTypesToProfileMap.put(profileName, hashmap1);

		}
	}

}
