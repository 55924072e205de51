package com.ibm.xtools.viz.j2se.internal.util;

import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml2.msl.internal.util.UML2ProfileDescriptor;
import com.ibm.xtools.uml2.msl.internal.util.UML2ResourceManager;

import java.util.Iterator;

import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Stereotype;

/**
 * The profile of the Java visualization: the model of a Java project applies
 * it, and the visualized classes, interfaces and packages carry its
 * stereotypes. Trace abstractions between code and model carry the standard
 * Derive and Refine stereotypes.
 */
public class J2SEVizProfileUtil {

	/** The name of the Java visualization profile. */
	public static final String PROFILE_NAME = "J2SEVizProfile"; //$NON-NLS-1$

	/** The stereotype of a visualized Java class. */
	public static final String CLASS_STEREOTYPE = PROFILE_NAME + "::JavaClass"; //$NON-NLS-1$

	/** The stereotype of a visualized Java interface. */
	public static final String INTERFACE_STEREOTYPE = PROFILE_NAME + "::JavaInterface"; //$NON-NLS-1$

	/** The stereotype of a visualized Java package. */
	public static final String PACKAGE_STEREOTYPE = PROFILE_NAME + "::JavaPackage"; //$NON-NLS-1$

	private J2SEVizProfileUtil() {
		/* static methods only */
	}

	/**
	 * Applies the Java visualization profile to the model of a project, where
	 * the profile is registered and not yet applied. Must run in a write
	 * operation.
	 * 
	 * @param model the model of a Java project
	 */
	public static void attachProfile(Model model) {
		// The first descriptor with the profile's name decides. The search ends there even if its
		// profile is null or already applied.
		for (Iterator i = UML2ResourceManager.getProfileDescriptors().iterator(); i.hasNext();) {
			UML2ProfileDescriptor descriptor = (UML2ProfileDescriptor) i.next();
			if (PROFILE_NAME.equals(descriptor.getName())) {
				Profile profile = descriptor.getProfile();
				// A profile that cannot be loaded leaves the model as it is, and the isApplied
				// test keeps the profile from being applied twice.
				if (profile != null && !model.isApplied(profile)) {
					model.apply(profile);
				}
				return;
			}
		}
	}

	/**
	 * Applies the Java class stereotype to a class.
	 * 
	 * @param element the class
	 */
	public static void setStereotype(org.eclipse.uml2.Class element) {
		apply(element, CLASS_STEREOTYPE);
	}

	/**
	 * Applies the Java interface stereotype to an interface.
	 * 
	 * @param element the interface
	 */
	public static void setStereotype(Interface element) {
		apply(element, INTERFACE_STEREOTYPE);
	}

	/**
	 * Applies the Java package stereotype to a package.
	 * 
	 * @param element the package
	 */
	public static void setStereotype(org.eclipse.uml2.Package element) {
		apply(element, PACKAGE_STEREOTYPE);
	}

	/**
	 * Applies the standard Derive stereotype to an abstraction.
	 * 
	 * @param abstraction the abstraction
	 */
	public static void setDerivedAbstractionStereotype(Abstraction abstraction) {
		// Uses the standard stereotype name from UMLType, not one from the Java visualization
		// profile.
		apply(abstraction, UMLType.DERIVED_ABSTRACTION.getStereotypeName());
	}

	/**
	 * Applies the standard Refine stereotype to an abstraction.
	 * 
	 * @param abstraction the abstraction
	 */
	public static void setRefinedAbstractionStereotype(Abstraction abstraction) {
		apply(abstraction, UMLType.ABSTRACTION_REFINE.getStereotypeName());
	}

	/**
	 * @param element an element
	 * @return whether it carries the Java class stereotype
	 */
	public static boolean isJ2seClassStereotyped(Element element) {
		// The lookup is by qualified name, so an element carrying a stereotype of the same simple
		// name from another profile does not match.
		return element.getAppliedStereotype(CLASS_STEREOTYPE) != null;
	}

	/**
	 * @param element an element
	 * @return whether it carries the Java interface stereotype
	 */
	public static boolean isJ2seInterfaceStereotyped(Element element) {
		return element.getAppliedStereotype(INTERFACE_STEREOTYPE) != null;
	}

	/**
	 * @param element an element
	 * @return whether it carries the Java package stereotype
	 */
	public static boolean isJ2sePackageStereotyped(Element element) {
		return element.getAppliedStereotype(PACKAGE_STEREOTYPE) != null;
	}

	/**
	 * Applies a stereotype to an element where it is applicable (its profile
	 * is applied to the element's model) and not yet applied.
	 */
	private static void apply(Element element, String qualifiedName) {
		// Answers null where the profile is not applied to the element's model, so nothing is
		// applied, and no error is raised, until attachProfile has run.
		Stereotype stereotype = element.getApplicableStereotype(qualifiedName);
		if (stereotype != null && !element.isApplied(stereotype)) {
			element.apply(stereotype);
		}
	}
}
