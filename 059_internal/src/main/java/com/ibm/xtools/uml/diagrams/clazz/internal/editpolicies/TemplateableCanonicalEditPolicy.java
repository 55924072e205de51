/*
 * Keeps the template compartment of a templateable element's view in step with its owned template
 * signature. The semantic side lists at most the one signature. The view side lists at most the
 * one child whose semantic hint is "TemplateCompartment", so the two lists are compared one to
 * one. Only slot changes to the owned template signature feature trigger a refresh.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;
import org.eclipse.uml2.UML2Package;

public class TemplateableCanonicalEditPolicy extends CanonicalEditPolicy {

	protected List getSemanticChildrenList() {
		// The resolved element must be a TemplateableElement or null, or the cast throws.
		TemplateableElement theTemplateableEl = (TemplateableElement) resolveSemanticElement();
		if (null == theTemplateableEl)
			return Collections.EMPTY_LIST;
		TemplateSignature signature = theTemplateableEl
				.getOwnedTemplateSignature();
		if (null != signature) {
			return Collections.singletonList(signature);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * The host view must be an IContainerView; a missing compartment gives an empty list.
	 */
	protected List getViewChildren() {
		IView child = ((IContainerView) host().getView())
				.getChildBySemanticHint("TemplateCompartment"); //$NON-NLS-1$

		if (null != child) {
			return Collections.singletonList(child);
		}

		return Collections.EMPTY_LIST;
	}

	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {

		// Unlike the compartment policies, the superclass check is not consulted; events that are
		// not slot modifications are rejected before the feature is compared.
		if (event.isSlotModified() && event.getFeature().equals(
				UML2Package.eINSTANCE
						.getTemplateableElement_OwnedTemplateSignature()))
			return true;
		return false;
	}

	/**
	 * Matches the semantic hint searched for in getViewChildren, so created views are found again.
	 */
	protected String getFactoryHint(IAdaptable elementAdapter) {
		return "TemplateCompartment"; //$NON-NLS-1$
	}
}
