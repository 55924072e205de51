/*
 * Rejects live changes to a profile that carries numeric release labels when the changed elements
 * are not all reported as added since the highest such label. It finds the profile as the root
 * container of the target, takes the largest label that parses as an integer, and checks either
 * the target or, on removal, the removed values. Setting a property's type is let through when the
 * released definition has no typed feature for that property. Batch validation and non-profile
 * roots always succeed.
 */
package com.ibm.xtools.uml2.validation.internal.xtools;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.EMFEventType;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class ProfileCompatibilityConstraint extends AbstractModelConstraint {

	/**
	 * Compared against the event's feature to spot changes to a typed element's type.
	 */
	private static final EStructuralFeature FEATURE_TYPE = UML2Package.eINSTANCE
		.getTypedElement_Type();

	public IStatus validate(IValidationContext ctx) {

		// Only checking changes to profiles
		if (ctx.getEventType().isNull())
			return ctx.createSuccessStatus();

		Element obj = (Element) ctx.getTarget();

		EObject rootObj = EcoreUtil.getRootContainer(obj);

		// This fallback uses the target itself as the root when getRootContainer yields null.
		if (rootObj == null)
			rootObj = obj;

		if (rootObj instanceof Profile) {

			Profile profile = (Profile) rootObj;

			// Only checking Profiles with version labels
			Set versions = ProfileOperations.getReleaseLabels(profile).keySet();
			if ((versions == null) || versions.isEmpty()) {
				return ctx.createSuccessStatus();
			}

			// Get latest version label
			int lastVersion = -1;
			// Labels that do not parse are ignored: "1", "3" and "beta" give 3. With no numeric
			// label, lastVersion stays -1 and the change passes.
			for (Iterator it = versions.iterator(); it.hasNext();) {
				try {
					int currentVersion = Integer.parseInt(it.next().toString());
					if (lastVersion < currentVersion)
						lastVersion = currentVersion;
				} catch (Exception e) {
					// Ignored: the version label is not a number.
				}
			}
			if (lastVersion > -1) {

				Collection elementsToCheck;
				// For removals, the event's new value is checked instead of the target.
				if ((ctx.getEventType() == EMFEventType.REMOVE)
						|| (ctx.getEventType() == EMFEventType.REMOVE_MANY))
					elementsToCheck = asCollection(ctx.getFeatureNewValue());
				else
					elementsToCheck = asCollection(obj);

				String lastVersionStr = Integer.toString(lastVersion);
				if (!allElementsAddedSinceVersion(profile, elementsToCheck, lastVersionStr)) {

					// Special case:
					//	not treating the case where an existing Property has its Type set to null. 
					if (ctx.getEventType() == EMFEventType.SET
							&& FEATURE_TYPE == ctx.getFeature() && obj instanceof Property
							&& isTypeNull(profile, (Property) obj, lastVersionStr)) {
						return ctx.createSuccessStatus();
					}

					// The failure status is created with no message arguments.
					return ctx.createFailureStatus((Object[]) null);
				}
			}
		}

		return ctx.createSuccessStatus();
	}

	private boolean allElementsAddedSinceVersion(Profile profile, Collection elements, String version) {
		boolean result = true;

		// Values that are not Elements are skipped; the loop stops at the first element that is
		// not reported as added since the version.
		for (Iterator iter = elements.iterator(); result && iter.hasNext();) {
			Object next = iter.next();
			if (next instanceof Element)
				result = ProfileOperations.isElementAddedSinceVersion(profile, (Element) next,
					version);
		}

		return result;
	}

	private boolean isTypeNull(Profile profile, Property property, String version) {
		EPackage ePkg = org.eclipse.uml2.internal.operation.ProfileOperations.getEPackage(profile,
			version);
		if (ePkg == null)
			return true;

		// The property's owner is cast to Classifier to look up its EClass in the released
		// package.
		EClass ecoreClassDefinition = ProfileOperations.getEClass(ePkg, (Classifier) property
			.getOwner());
		if (ecoreClassDefinition == null)
			return true;

		EStructuralFeature eFeature = ecoreClassDefinition.getEStructuralFeature(property.getName());
		if ((eFeature == null) || (eFeature.getEType() == null))
			return true;

		return false;
	}

	private static Collection asCollection(Object o) {
		// A single value, including null, is wrapped in a singleton; a null entry is then skipped
		// because it is not an Element.
		return o instanceof Collection ? (Collection) o : Collections.singleton(o);
	}

}
