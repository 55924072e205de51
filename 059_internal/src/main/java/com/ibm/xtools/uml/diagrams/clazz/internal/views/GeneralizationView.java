/*
 * Decorates a generalization connector with one name label and reports no primary child.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

public class GeneralizationView extends UMLConnectorView {

	public GeneralizationView(Object element) {
		super(element);
	}

	public GeneralizationView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		// The label is built against the generalization's own adapter, without the persisted flag.
		AbstractView.getViewService().createNodeView(elementAdapter, this, "NameLabel", -1); //$NON-NLS-1$
	}

	/**
	 * Always returns null, even though decorateView creates a NameLabel child. Callers asking for
	 * the primary child therefore never receive that label.
	 */
	public IView getPrimaryChild() {
		return null;
	}
}
