/*
 * Builds the child views of an artifact-style shape. The superclass decoration runs first, then an
 * operation compartment is added, and both it and the inherited attribute compartment are set
 * invisible.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

public class ArtifactView extends KindClassifierView {

	public ArtifactView(Object element) {
		super(element);
	}

	public ArtifactView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		// Uses the four-argument createNodeView, without the persisted flag. The returned view is
		// null-checked before it is hidden.
		IView child = AbstractView.getViewService().createNodeView(elementAdapter, this, "OperationCompartment", -1);
		if(child != null) {
			child.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
		// The attribute compartment comes from KindClassifierView.decorateView, so this lookup
		// only finds it after the super call.
		child = getChildBySemanticHint("AttributeCompartment");
		if(child != null) {
			child.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
	}
}
