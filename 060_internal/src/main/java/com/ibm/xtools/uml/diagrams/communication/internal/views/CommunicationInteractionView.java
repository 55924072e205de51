/*
 * Frame view for a communication interaction. Decoration adds a "Name" child node view after the
 * superclass decoration, and the insertShapeCompartments override creates one
 * "CommunicationCompartment" node view under the containerView argument it is given, not under
 * this view.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.FrameView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Communication Interaction view
 * 
 */
public class CommunicationInteractionView extends FrameView {

	/**
	 * Constructor
	 */
	public CommunicationInteractionView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Add the default child..
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);
                                
        // Runs after super.decorateView, so the name child is added once the frame's own
        // decoration is done; index -1 and persisted are passed through unchanged.
        AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
	}

	/**
	 * internal initializer
	 */
	public CommunicationInteractionView(Object state) {
		super(state);
	}

	/**
	 *  Create the shape compartment children
	 */
	protected void insertShapeCompartments(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		
            // Only the compartment node view is created here; the other arguments are not used.
            AbstractView.getViewService().createNodeView(semanticAdapter, containerView, "CommunicationCompartment", -1, persisted); //$NON-NLS-1$
	}
}
