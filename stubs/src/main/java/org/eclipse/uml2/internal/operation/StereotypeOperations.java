/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.internal.operation;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.impl.UML2Operations;

/**
 * Static forms of the stereotype operations.
 */
public class StereotypeOperations {

	private StereotypeOperations() {
		super();
	}

	/** Whether the stereotype is applied to the element; false for a null stereotype. */
	public static boolean isApplied(Stereotype stereotype, Element element) {
		return stereotype != null && element.isApplied(stereotype);
	}

	/** Whether the stereotype must stay applied to the element (a required extension). */
	public static boolean isRequired(Stereotype stereotype, Element element) {
		return element.isRequired(stereotype);
	}

	/** The stereotype of a stereotype application, or null if the object is none. */
	public static Stereotype getStereotype(EObject stereotypeApplication) {
		if (stereotypeApplication instanceof EAnnotation) {
			EAnnotation a = (EAnnotation) stereotypeApplication;
			if (UML2Operations.STEREOTYPE.equals(a.getSource()) && !a.getReferences().isEmpty()
				&& a.getReferences().get(0) instanceof Stereotype) {
				return (Stereotype) a.getReferences().get(0);
			}
		}
		return null;
	}
}
