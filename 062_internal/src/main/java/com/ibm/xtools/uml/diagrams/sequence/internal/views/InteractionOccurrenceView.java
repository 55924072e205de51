/*
 * Decorates an interaction occurrence view by first adding a Name child for the same semantic
 * element, then one node view for each actual gate of the occurrence, in list order.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.InteractionOccurrence;

public class InteractionOccurrenceView extends UMLShapeView {

    public InteractionOccurrenceView(Object state) {
        super(state);
    }

    public InteractionOccurrenceView(IAdaptable semanticAdapter,
        IContainerView containerView, String semanticHint, int index,
        boolean persisted) {
        super(semanticAdapter, containerView, semanticHint, index, persisted);
    }
    
    protected void decorateView(IContainerView containerView,
        IAdaptable semanticAdapter, String semanticHint, int index,
        boolean persisted) {
    	
    	super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
    	
        AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$

		// Casts the resolved semantic element to InteractionOccurrence. Each gate is wrapped in
		// its own EObjectAdapter and appended with an empty hint and index -1, so the gate views
		// follow the Name view.
		List gates = ((InteractionOccurrence) resolveSemanticElement())
				.getActualGates();
		ListIterator e = gates.listIterator();
		while (e.hasNext()) {
			Gate gate = (Gate) e.next();
			AbstractView.getViewService().createNodeView(
					new EObjectAdapter(gate), this, "", //$NON-NLS-1$
					-1,
					persisted);
		}
    }
}
