package com.ibm.xtools.uml2.msl.internal.operations;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.uml2.Property;

/**
 * Operations on properties, such as the properties of stereotypes.
 */
public class PropertyOperations {

	/**
	 * Not instantiated.
	 */
	protected PropertyOperations() {
		super();
	}

	/**
	 * @param property a property
	 * @return whether the profile tooling hides it from the user
	 */
	public static boolean isSuppressed(Property property) {
		EAnnotation annotation = property.getEAnnotation(StereotypeOperations.STEREOTYPE_PROPERTIES);
		// This reads the annotation and key that stereotypes use. Boolean.valueOf yields true only
		// for "true" in any case, so a missing key or annotation means not suppressed.
		return annotation != null
			&& Boolean.valueOf((String) annotation.getDetails().get(StereotypeOperations.SUPPRESSED))
				.booleanValue();
	}
}
