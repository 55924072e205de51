/*
 * Decorates an instance specification shape with only a stereotype child and a name child. Both
 * are created with the caller's persisted flag after the shape's own decoration. Unlike the
 * classifier views here, it adds no image compartment, kind label or compartments.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class InstanceSpecificationView extends UMLShapeView {

	public InstanceSpecificationView(Object element) {
		super(element);
	}

	public InstanceSpecificationView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint,
			int index, boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Stereotype", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Name", -1, persisted); //$NON-NLS-1$
	}
}
