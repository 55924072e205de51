/*
 * Shape view whose decoration runs UMLShapeView's own decoration and then creates a "Name" child
 * node view for the same element through the view service. The child is created with index -1 and
 * receives the parent's persisted flag. The code matches CollaborationOccurrenceView's.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class PartView extends UMLShapeView {
	public PartView(Object element) {
		super(element);
	}
	
	public PartView(IAdaptable elementAdapter, IContainerView containerView, String hint, int index, boolean persisted) {
		super(elementAdapter, containerView, hint, index, persisted);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagram.internal.views.UMLShapeView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semHint, int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semHint, index, persisted);
		// Created after the superclass decoration, so the name child follows anything the
		// superclass adds.
		AbstractView.getViewService().createNodeView(elementAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
	}
}
