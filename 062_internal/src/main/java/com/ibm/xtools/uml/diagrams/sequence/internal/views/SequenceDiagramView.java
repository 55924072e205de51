/*
 * Defines a diagram view that, after the superclass decoration runs, asks the view service for one
 * child node view of the same semantic adapter, with this diagram as its container.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.uml.diagram.internal.views.UMLDiagramView;

import org.eclipse.core.runtime.IAdaptable;

public class SequenceDiagramView extends UMLDiagramView {

	public SequenceDiagramView(IAdaptable semanticAdapter, String domainID) {
		super(semanticAdapter, domainID);
	}

	/**
	 * Creates a child node view with an empty hint for the diagram's element.
	 */
	protected void decorateView(IAdaptable semanticAdapter, String domainID) {
		super.decorateView(semanticAdapter, domainID);
		// Unlike the message label, this call passes no persistence flag.
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "", -1);
	}

	public SequenceDiagramView(Object impl) {
		super(impl);
	}

}
