/*
 * Creates a label view whose one child is an attribute compartment. It sets no offsets of its own,
 * so it keeps the (0, -7) device-unit position set by UMLLabelView.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class ToQualifierLabelView
		extends UMLLabelView {

	public ToQualifierLabelView(Object element) {
		super(element);
	}

	public ToQualifierLabelView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// Unlike the sibling label views, the child below is created with the four-argument
		// createNodeView, so the persisted flag received here is not handed on.
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);

		// the child is always an attribute compartment, whatever the given semantic hint
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"AttributeCompartment",
			-1);
	}

}
