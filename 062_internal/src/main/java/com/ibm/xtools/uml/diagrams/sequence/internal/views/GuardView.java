/*
 * Text compartment view named for guards; both constructors pass straight through to
 * UMLTextCompartmentView and add no behavior of their own.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

public class GuardView
	extends UMLTextCompartmentView {

	public GuardView(Object state) {
		super(state);
	}

	public GuardView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
