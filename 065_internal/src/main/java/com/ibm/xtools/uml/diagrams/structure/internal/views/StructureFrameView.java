/*
 * Frame view that adds a "Name" child during decoration and overrides insertShapeCompartments to
 * create exactly one compartment based on the element's type. If the adapter yields a
 * Collaboration, a "CollaborationCompartment" is created, and in every other case a
 * "StructureCompartment" is created. That includes a null adapter and an adapter with no EObject.
 * The compartment is placed in the containerView argument, which need not be this view.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.FrameView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Collaboration;

public class StructureFrameView extends FrameView {

	public StructureFrameView(IAdaptable elementAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagram.internal.views.FrameView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable elementAdapter, String semHint, int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semHint, index, persisted);

		// The name child receives the frame's persisted flag and is created after FrameView's own
		// decoration.
		AbstractView.getViewService().createNodeView(elementAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
	}

	public StructureFrameView(Object element) {
		super(element);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagram.internal.views.FrameView#insertShapeCompartments(org.eclipse.core.runtime.IAdaptable, com.ibm.xtools.presentation.internal.view.IContainerView, java.lang.String, int, boolean)
	 */
	protected void insertShapeCompartments(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		// Defaults to false, so any case the checks below do not confirm falls through to the
		// structure compartment.
		boolean isCollaboration = false;
		// A null adapter skips the type check, yet it is still handed to createNodeView in the
		// else branch.
		if (elementAdapter != null) {
			EObject eObject = (EObject)elementAdapter.getAdapter(EObject.class);
			// instanceof is false for null and true for any Collaboration subtype. For example, a
			// Collaboration element gets CollaborationCompartment, while a Class element gets
			// StructureCompartment.
			if(eObject instanceof Collaboration)
				isCollaboration = true;
		}
		
		if(isCollaboration)
			AbstractView.getViewService().createNodeView(elementAdapter, containerView, "CollaborationCompartment", -1, persisted); //$NON-NLS-1$
		else
			AbstractView.getViewService().createNodeView(elementAdapter, containerView, "StructureCompartment", -1, persisted); //$NON-NLS-1$
	}
}
