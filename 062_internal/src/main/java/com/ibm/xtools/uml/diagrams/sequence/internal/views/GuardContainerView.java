/*
 * Shape view that wraps a guard: on creation it adds one child node view with the guard hint for
 * the same semantic element, and it reports its first child as the primary child.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class GuardContainerView
	extends UMLShapeView {

	/**
	 * Constructor.
	 */
	public GuardContainerView(Object state) {
		super(state);
	}

	/**
	 * Constructor.
	 */
	public GuardContainerView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {

		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);
		// Each GuardContainerView has a Guard child.
		ViewService.getInstance().createNodeView(
			semanticAdapter, this, "guard", -1, persisted); //$NON-NLS-1$
	}

	public IView getPrimaryChild() {
		// Relies on the guard child created in decorateView being at index 0; a view with no
		// children throws IndexOutOfBoundsException.
		return (IView) getChildren().get(0);
	}
}
