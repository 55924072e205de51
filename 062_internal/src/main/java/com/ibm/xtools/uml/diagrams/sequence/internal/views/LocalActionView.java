/*
 * Shape view for local actions that adds nothing to UMLShapeView. Both constructors, from saved
 * state or from a semantic adapter and container, only forward their arguments.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class LocalActionView
	extends UMLShapeView {

	public LocalActionView(Object state) {
		super(state);
	}

	public LocalActionView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
