/*
 * Keeps a reception list compartment in step with the owned receptions of a Class or Interface.
 * The semantic children come from whichever of the two the element is. New views are made with the
 * "Signal" factory hint. Only owned-reception changes that the superclass accepts trigger a
 * refresh.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

public class SignalReceptionListCompartmentCanonicalEditPolicy
	extends CanonicalListCompartmentEditPolicy
{

	protected List getSemanticChildrenList()
	{
		EObject element = resolveSemanticElement();
		// A null, or any element other than Class or Interface, yields an immutable empty list, so
		// the compartment shows nothing.
		if (element == null)
			return Collections.EMPTY_LIST;
		if (element instanceof org.eclipse.uml2.Class)
		{
			return ((org.eclipse.uml2.Class) element).getOwnedReceptions();
		}
		else if (element instanceof Interface)
		{
			return ((Interface) element).getOwnedReceptions();
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * The caller's default hint is ignored; "Signal" is always passed up instead.
	 */
	protected String getFactoryHint(IAdaptable elementAdapter, String defaultHint)
	{
		return super.getFactoryHint(elementAdapter, "Signal"); //$NON-NLS-1$
	}

	protected boolean shouldHandleSemanticEvent(NotificationEvent event)
	{
		Object feature = event.getNotification().getFeature();
		// The superclass check runs first, so its rejection stands even for reception features.
		if (!super.shouldHandleSemanticEvent(event))
		{
			return false;
		}
		// Accepts only the two owned-reception features, matching the two element kinds read
		// above.
		if (UML2Package.eINSTANCE.getClass_OwnedReception().equals(feature)
			|| UML2Package.eINSTANCE.getInterface_OwnedReception()
				.equals(feature))
			return true;
		else
			return false;
	}
}
