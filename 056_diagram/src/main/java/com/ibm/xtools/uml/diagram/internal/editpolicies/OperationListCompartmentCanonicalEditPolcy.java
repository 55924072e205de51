/*
 * Keeps the operation views of a list compartment in step with the operations owned by the host's
 * semantic element. getSemanticChildrenList returns the owned operations of a Class, Interface,
 * DataType or Artifact, and an empty list for anything else. Views are created with the
 * "Operation" hint. Model changes cause a refresh only for those four owned-operation features.
 */
package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.CanonicalListCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

public class OperationListCompartmentCanonicalEditPolcy extends
		CanonicalListCompartmentEditPolicy {

	/**
	 * Override the default behavior to get all the operations
	 */
	protected List getSemanticChildrenList() {
		EObject eObject = resolveSemanticElement();
		if (eObject == null) {
			return Collections.EMPTY_LIST;
		}

		// Each branch returns the element's live owned-operation list, not a copy.
		if (eObject instanceof org.eclipse.uml2.Class) {
			return ((org.eclipse.uml2.Class) eObject).getOwnedOperations();
		} else if (eObject instanceof Interface) {
			return ((Interface) eObject).getOwnedOperations();
		} else if (eObject instanceof DataType) {
			return ((DataType) eObject).getOwnedOperations();
		} else if (eObject instanceof Artifact) {
			return ((Artifact) eObject).getOwnedOperations();
		}

		// Elements of any other kind have no operation children here.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Override this method to use the operation hint
	 */
	protected String getFactoryHint(IAdaptable elementAdapter,
			String defaultHint) {
		// The caller's defaultHint is ignored.
		return super.getFactoryHint(elementAdapter, "Operation"); //$NON-NLS-1$
	}

	/**
	 * Adds nothing beyond the superclass.
	 */
	protected int getViewIndexFor(EObject semanticChild) {
		return super.getViewIndexFor(semanticChild);
	}

	protected boolean shouldHandleSemanticEvent(NotificationEvent event) {

		Object feature = event.getNotification().getFeature();
		// Both conditions must hold, so a change to a Class's attributes returns false even when
		// super accepts the event.
		if (super.shouldHandleSemanticEvent(event)
				&& (UML2Package.eINSTANCE.getClass_OwnedOperation().equals(feature)
						|| UML2Package.eINSTANCE.getInterface_OwnedOperation().equals(feature)
							|| UML2Package.eINSTANCE.getDataType_OwnedOperation().equals(feature)
								|| UML2Package.eINSTANCE.getArtifact_OwnedOperation().equals(feature)))
		{
			
				return true;
		}
		return false;
	}

}
