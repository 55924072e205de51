/*
 * Keeps a list compartment in step with the qualifiers of a UML Property, creating child views
 * with the "Qualifier" factory hint.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

public class QualifierListCompartmentCanonicalEditPolicy extends
		CanonicalListCompartmentEditPolicy {

	protected String getFactoryHint(IAdaptable elementAdapter, String defaultHint) {
		// The fixed hint replaces whatever default the caller passes.
		return super.getFactoryHint(elementAdapter, "Qualifier"); //$NON-NLS-1$
	}

	protected List getSemanticChildrenList() {
		EObject containerModelElement = resolveSemanticElement();
		// A null semantic element, or one that is not a Property, gives an empty list.
		if (containerModelElement == null) {
			return Collections.EMPTY_LIST;
		}
		if (containerModelElement instanceof org.eclipse.uml2.Property) {
			org.eclipse.uml2.Property modelElement = (org.eclipse.uml2.Property) containerModelElement;
			return modelElement.getQualifiers();
		}
		return Collections.EMPTY_LIST;
	}
}
