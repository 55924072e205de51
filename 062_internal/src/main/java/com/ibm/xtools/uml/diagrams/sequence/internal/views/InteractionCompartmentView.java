/*
 * Shape compartment view with no behavior of its own. Its constructors, one from saved state and
 * one from a semantic adapter and container, forward directly to UMLShapeCompartmentView.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

public class InteractionCompartmentView
	extends UMLShapeCompartmentView {

	public InteractionCompartmentView(Object state) {
		super(state);
	}

	public InteractionCompartmentView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
