/*
 * Decorates a classifier view with two extra compartments after ClassifierView's decoration runs.
 * An "AttributeCompartment" child is requested and hidden when it exists, and then a
 * "CollaborationCompartment" child is added for the same element. Only the second call passes the
 * persisted flag on.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassifierView;

import org.eclipse.core.runtime.IAdaptable;

public class CollaborationView extends ClassifierView {
	public CollaborationView(Object element) {
		super(element);
	}

	public CollaborationView(IAdaptable semanticAdapter, IContainerView diagram, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, diagram, semanticHint, index, persisted);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassifierView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semHint, int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semHint, index, persisted);
		
		// This call omits the persisted argument, unlike the collaboration compartment call below.
		IView attCompartment = AbstractView.getViewService().createNodeView(elementAdapter, this, "AttributeCompartment", -1); //$NON-NLS-1$
		// createNodeView can return null, so the visibility step runs only when a compartment was
		// made. The compartment then exists with ID_ISVISIBLE set to false.
		if (attCompartment != null) {
			attCompartment.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
		
		// The result is not checked or changed, so this compartment keeps whatever visibility the
		// view service gives it.
		AbstractView.getViewService().createNodeView(elementAdapter, this, "CollaborationCompartment", -1, persisted); //$NON-NLS-1$
	}
	
}
