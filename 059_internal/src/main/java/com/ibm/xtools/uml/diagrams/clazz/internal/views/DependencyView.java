/*
 * Decorates a dependency connector with a single name label for the dependency element. The label
 * is created after the connector's own decoration and without the persisted flag, unlike the shape
 * views here. GeneralizationView makes the same label but also overrides getPrimaryChild.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

public class DependencyView extends UMLConnectorView {

	public DependencyView(Object element) {
		super(element);
	}

	public DependencyView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "NameLabel", -1); //$NON-NLS-1$
	}
}
