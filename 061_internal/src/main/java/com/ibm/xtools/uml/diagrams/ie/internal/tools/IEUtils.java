package com.ibm.xtools.uml.diagrams.ie.internal.tools;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;

/**
 * Static helpers of the IE diagrams.
 */
public class IEUtils {

	/**
	 * Tells whether a stereotype of the data model visualization profile is
	 * applied to an element.
	 * 
	 * @param element the element
	 * @param stereotypeName the short name of the stereotype
	 * @return whether the element is a UML element with the stereotype
	 *         applied
	 */
	public static boolean IsAppliedStereotype(EObject element, String stereotypeName) {
		// Non-UML objects, null included, never have stereotypes.
		if (!(element instanceof Element)) {
			return false;
		}
		Stereotype stereotype = ((Element) element)
			.getApplicableStereotype("DatamodelVisualization::" + stereotypeName); //$NON-NLS-1$
		// A stereotype that is not applicable gives null, which counts as not applied.
		return stereotype != null && ((Element) element).isApplied(stereotype);
	}
}
