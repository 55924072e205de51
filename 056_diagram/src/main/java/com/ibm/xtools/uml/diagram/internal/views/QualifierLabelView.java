/*
 * Label view that, after the inherited label decoration, attaches one child node created with the
 * "QualifierCompartment" hint. Its constructors only forward to UMLLabelView.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class QualifierLabelView
	extends UMLLabelView {

	/**
	 * @param id
	 */
	public QualifierLabelView(Object id) {
		super(id);
	}

	/**
	 * @param endAdapter
	 * @param nameListCompartmentAdapter
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public QualifierLabelView(IAdaptable endAdapter, IContainerView nameListCompartmentAdapter, String semanticHint, int index, boolean persisted) {
		super(endAdapter, nameListCompartmentAdapter, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super
			.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		// Uses the four-argument createNodeView with index -1, so the persisted flag received by
		// decorateView is not handed to this child.
		AbstractView.getViewService().createNodeView(
			semanticAdapter, this, "QualifierCompartment", -1); //$NON-NLS-1$
	}
}
