/*
 * Gives a classifier shape its header children: an image compartment, a stereotype and a name,
 * each created with the caller's persisted flag after the shape's own decoration. ClassView calls
 * this through super and then appends its compartments, so these three children always exist
 * before those compartments.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class ClassifierView extends UMLShapeView {

	public ClassifierView(Object element) {
		super(element);
	}

	public ClassifierView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"ImageCompartment", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Stereotype", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Name", -1, persisted); //$NON-NLS-1$
	}
}
