/*
 * Shape view for a communication lifeline whose decoration adds a single "Name" child node view
 * after the superclass decoration; both constructors forward directly to UMLShapeView.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * View for communication lifelines
 * 
 */
public class CommunicationLifelineView extends UMLShapeView {

	/**
	 *  Constructor
	 */
	public CommunicationLifelineView(Object state) {
		super(state);
	}

	/**
	 * Constructor
	 */
	public CommunicationLifelineView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
        
    protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, 
        String semanticHint, int index, boolean persisted) {
        super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
        
        // Created after super.decorateView so the name child follows the base shape setup; index
        // -1 and the persisted flag reach the view service unchanged.
        AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
    }
}
