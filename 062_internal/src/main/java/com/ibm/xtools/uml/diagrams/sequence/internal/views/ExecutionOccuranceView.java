/*
 * Shape view for an execution occurrence that adds no behavior. Both constructors, one restoring
 * from saved state and one creating from a semantic adapter in a container, forward directly to
 * UMLShapeView.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class ExecutionOccuranceView
	extends UMLShapeView {

	public ExecutionOccuranceView(Object state) {
		super(state);
	}

	public ExecutionOccuranceView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
