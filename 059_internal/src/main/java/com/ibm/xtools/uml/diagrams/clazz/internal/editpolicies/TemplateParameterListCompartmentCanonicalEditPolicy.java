/*
 * Keeps a list compartment in step with the owned parameters of the template signature behind the
 * host. Each child view is created with the "TemplateParameter" hint. Refreshes happen only for
 * owned-parameter changes that the superclass accepts.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.UML2Package;

public class TemplateParameterListCompartmentCanonicalEditPolicy
		extends CanonicalListCompartmentEditPolicy {

	protected List getSemanticChildrenList() {
		// The resolved element must be a TemplateSignature or null; any other type throws
		// ClassCastException here.
		TemplateSignature signature = (TemplateSignature) resolveSemanticElement();
		if (null != signature)
			return signature.getOwnedParameters();
		return Collections.EMPTY_LIST;
	}

	protected String getFactoryHint(IAdaptable elementAdapter) {
		return "TemplateParameter"; //$NON-NLS-1$
	}

	/**
	 * The superclass filter runs first, and only then is the feature compared with the signature's
	 * owned-parameter feature.
	 */
	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
		Object feature = event.getNotification().getFeature();
		if (!super.shouldHandleSemanticEvent(event))
			return false;
		return UML2Package.eINSTANCE.getTemplateSignature_OwnedParameter()
				.equals(feature);
	}
}
