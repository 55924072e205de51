/*
 * Decorates a shape that shows a kind label. It creates image compartment, stereotype, kind and
 * name children with the persisted flag, then an attribute compartment without it. ArtifactView
 * builds on this through super to hide the attribute compartment and add a hidden operation
 * compartment. KindClassifierViewWithSignalSupport builds on it to add a signal compartment.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class KindClassifierView extends UMLShapeView {

	public KindClassifierView(Object element) {
		super(element);
	}

	public KindClassifierView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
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
			"Kind", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Name", -1, persisted); //$NON-NLS-1$
		// Subclasses locate this compartment by its hint after their super call.
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"AttributeCompartment", -1); //$NON-NLS-1$
	}
}
