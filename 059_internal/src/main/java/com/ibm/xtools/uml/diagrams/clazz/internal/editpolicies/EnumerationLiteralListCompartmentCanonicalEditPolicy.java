/*
 * Keeps an enumeration's literal list compartment matched to its owned literals. The semantic
 * children are the owned literals, each gets the "Literal" view hint, and only notifications on
 * the owned-literal feature cause a refresh.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.UML2Package;

public class EnumerationLiteralListCompartmentCanonicalEditPolicy
		extends CanonicalListCompartmentEditPolicy {

	protected List getSemanticChildrenList() {
		Enumeration theEnumeration = (Enumeration) resolveSemanticElement();

		// If the enumeration cannot be resolved, the empty list means the compartment shows no
		// literals.
		if (theEnumeration != null) {
			return theEnumeration.getOwnedLiterals();
		}

		return Collections.EMPTY_LIST;
	}

	protected String getFactoryHint(IAdaptable elementAdapter,
			String defaultHint) {
		// The caller's default hint is ignored, so every literal view is built with "Literal".
		return super.getFactoryHint(elementAdapter, "Literal"); //$NON-NLS-1$
	}

	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		Object feature = event.getNotification().getFeature();
		
		// An event must pass the inherited check and also concern ownedLiteral; changes to other
		// features are not handled.
		if (super.shouldHandleSemanticEvent(event)
				&& UML2Package.eINSTANCE.getEnumeration_OwnedLiteral().equals(
					feature)) {
			return true;
		}

		return false;
	}
}
