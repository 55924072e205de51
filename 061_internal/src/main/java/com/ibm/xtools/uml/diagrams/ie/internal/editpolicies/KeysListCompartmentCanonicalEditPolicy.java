package com.ibm.xtools.uml.diagrams.ie.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Keeps the keys list compartment of an IE entity in sync with the owned
 * attributes of its class (the keys are shown among them, underlined).
 */
public class KeysListCompartmentCanonicalEditPolicy extends
		CanonicalListCompartmentEditPolicy {

	protected List getSemanticChildrenList() {
		EObject element = resolveSemanticElement();
		// Any other element, or none, gives an empty compartment.
		if (element instanceof org.eclipse.uml2.Class) {
			// All owned attributes are children, not only the key columns.
			return ((org.eclipse.uml2.Class) element).getOwnedAttributes();
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Every child view is made with the same hint, whatever its semantic element.
	 */
	protected String getFactoryHint(IAdaptable semanticAdapter) {
		// Every child view is created with the Attribute hint.
		return "Attribute"; //$NON-NLS-1$
	}
}
