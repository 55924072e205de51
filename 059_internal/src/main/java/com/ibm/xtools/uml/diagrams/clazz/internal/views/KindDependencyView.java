/*
 * Decorates a dependency-style connector with a single kind label. The label is built against the
 * connector's own element adapter, after the connector's own decoration and without the persisted
 * flag. It differs from DependencyView only in that hint, giving a KindLabel child rather than a
 * NameLabel.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

public class KindDependencyView extends UMLConnectorView {

	public KindDependencyView(Object element) {
		super(element);
	}

	public KindDependencyView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "KindLabel", -1); //$NON-NLS-1$
	}
}
