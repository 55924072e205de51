/*
 * Decorates an attribute connector with only a From multiplicity label and a From role label.
 * Unlike AssociationView, both labels are created against the connector's own element adapter
 * rather than an adapter for one end. No To labels, name label or persisted flag are passed to the
 * view service.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

public class AttributeConnectorView extends UMLConnectorView {

	public AttributeConnectorView(Object element) {
		super(element);
	}

	public AttributeConnectorView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint,
			int index, boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "FromMultiplicityLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter, this, "FromRoleLabel", -1); //$NON-NLS-1$
	}
}
