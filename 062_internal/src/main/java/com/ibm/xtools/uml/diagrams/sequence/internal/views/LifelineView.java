/*
 * Shape view for a lifeline; after the inherited setup, its decoration adds a Name child node view
 * for the same semantic element, appended with index -1.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class LifelineView
	extends UMLShapeView {

    public LifelineView(Object state) {
        super(state);
    }

    public LifelineView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
        super(semanticAdapter, containerView, semanticHint, index, persisted);
    }

    protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
    	
    	// Calls the inherited decoration before adding the Name child, so that child comes after
    	// anything the superclass creates.
    	super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
    	
        AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
    }
}
