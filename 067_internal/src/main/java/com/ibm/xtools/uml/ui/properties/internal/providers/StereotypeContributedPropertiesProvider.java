package com.ibm.xtools.uml.ui.properties.internal.providers;

import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyRepairer;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertySource;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.DefaultStereotypePreferenceGetter;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.IStereotypePreferenceGetter;
import com.ibm.xtools.uml.ui.properties.internal.stereotypes.StereotypePropertySourceFactory;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.internal.operation.ProfileOperations;

/**
 * Builds up the contributed properties from Stereotypes
 */
public class StereotypeContributedPropertiesProvider {

	// preference getter for stereotype preferences;
	// default implementation is used if none have been registered
	private static IStereotypePreferenceGetter preferenceGetter = new DefaultStereotypePreferenceGetter();

	private StereotypeContributedPropertiesProvider() {
	} // end constructor

	/**
	 * Adds one property group per applied stereotype of the element, then repairs display names
	 * across everything that was added.
	 */
	public static void buildProperties(
			Element element,
			PropertySource propertySource) {

		// caches the EPackage found for each profile, so that it is
		// looked up only once per profile
		Map ecoreContainers = new HashMap();

		// The nearest containing package is needed to find which profile version was applied;
		// without one, nothing is added.
		org.eclipse.uml2.Package pkg = (org.eclipse.uml2.Package) EObjectUtil
			.getContainer(element,
				UML2Package.eINSTANCE.getPackage());

		if (pkg == null) {
			return;
		} // end if --- could not find a package

		// Suppressed stereotypes are shown by default; registering a getter only ever replaces it
		// with another non-null one.
		boolean showSuppressed = true;
		if (preferenceGetter != null) {
			showSuppressed = preferenceGetter.getShowSuppressedElements();
		} // end if --- we have a preference getter
		// get the stereotypes that have been applied to the element
		PropertyRepairer propertyRepairer = new PropertyRepairer();
		Set stereotypes = element.getAppliedStereotypes();
		for (Iterator iterator = stereotypes.iterator(); iterator.hasNext();) {

			Stereotype nextStereotype = (Stereotype) iterator.next();

			// if we are not showing suppressed, and the stereotype is
			// suppressed, then skip it
			if (!showSuppressed && StereotypeOperations.isSuppressed(nextStereotype)) {
				continue;
			} // end if --- stereotype is suppressed and we are not showing suppressed

			Profile profile = nextStereotype.getProfile();

			if (profile == null) {
				continue;
			}

			// The cache is keyed by profile, so several stereotypes from one profile share a
			// single version and EPackage lookup.
			EPackage ePkg = (EPackage) ecoreContainers.get(profile);

			if (ePkg == null) {
				// A profile whose EPackage cannot be resolved is skipped without being cached, so
				// it is looked up again for its next stereotype.
				String version = ProfileOperations.getAppliedVersion(profile, pkg);
				ePkg = ProfileOperations.getEPackage(profile, version);
				if (ePkg == null) {
					continue;
				} // end if --- could not find the ePackage
				ecoreContainers.put(profile, ePkg);
			} // end if --- ePkg has not been previously found

			// we use the StereotypePropertySourceFactory
			// to create the actual properties

			StereotypePropertySourceFactory sourceFactory = new StereotypePropertySourceFactory(
								element,
								nextStereotype,
								ePkg);

			// One repairer collects names from all stereotypes, so duplicate display names can be
			// fixed once at the end.
			sourceFactory.addProperties(propertySource, propertyRepairer, showSuppressed);

		} // end for --- each applied stereotype

		// ensure that overloaded display names work correctly
		propertyRepairer.repairDisplayNames(propertySource);

	} // end buildProperties

	/**
	 * A null getter is ignored, so the current getter is kept.
	 */
	public static void registerPreferenceGetter(IStereotypePreferenceGetter thePeferenceGetter) {
		if (thePeferenceGetter != null) {
			preferenceGetter = thePeferenceGetter;
		} // end if --- not null
	} // end registerPreferenceGetter
}
