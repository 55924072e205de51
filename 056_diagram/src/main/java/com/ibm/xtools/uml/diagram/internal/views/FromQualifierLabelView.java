/*
 * Label view that, after the inherited label decoration, attaches one child node created with the
 * "AttributeCompartment" hint. Both constructors only forward to UMLLabelView.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class FromQualifierLabelView
	extends UMLLabelView {

	/**
	 * @param o
	 */
	public FromQualifierLabelView(Object o) {
		super(o);
	}

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public FromQualifierLabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
		// Uses the four-argument createNodeView with index -1, so the persisted flag given to
		// decorateView is not passed to this child.
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "AttributeCompartment", -1); //$NON-NLS-1$
	}


}
