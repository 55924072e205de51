/*
 * Defines a connector view that, after the superclass decoration runs, adds one child node view of
 * kind "MessageNameLabel" with this connector as its container; both constructors forward their
 * arguments unchanged.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

public class MessageView extends UMLConnectorView {

	public MessageView(IAdaptable elementAdapter, IContainerView containerView, String diagramID, int option, boolean persist) {
		super(elementAdapter, containerView, diagramID, option, persist);
	}

	/**
	 * Creates a label for the message name, referring to the same
	 * semantic element as the owning connector view.
	 */
	protected void decorateView(IContainerView container, IAdaptable manipulationElementAdapter, String diagramKind, int index, boolean persisted) {
		// The superclass decoration is kept and runs first; the label below is added to it, not in
		// place of it.
		super.decorateView(container, manipulationElementAdapter, diagramKind, index, persisted);

		// The index -1 and the persisted flag are passed through unchanged.
		AbstractView.getViewService().createNodeView(manipulationElementAdapter, this, "MessageNameLabel", -1, persisted);
	}

	public MessageView(Object impl) {
		super(impl);
	}

}
