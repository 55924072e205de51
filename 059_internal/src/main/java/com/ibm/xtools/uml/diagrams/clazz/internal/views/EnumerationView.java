/*
 * Decorates an enumeration shape with the same image, stereotype, kind and name header as
 * KindClassifierView. It then adds an enumeration compartment, plus attribute and operation
 * compartments that start hidden. Because it extends UMLShapeView directly, no KindClassifierView
 * step runs here, and changes there do not reach it.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class EnumerationView extends UMLShapeView {

	public EnumerationView(Object element) {
		super(element);
	}

	public EnumerationView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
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
		// The three compartments use the four-argument createNodeView, without the persisted flag
		// that the header children get.
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"EnumerationCompartment", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"AttributeCompartment", -1); //$NON-NLS-1$
		// The compartment is fetched by hint instead of being kept from the create call. A null
		// result skips the hiding step.
		IView c = getChildBySemanticHint("AttributeCompartment"); //$NON-NLS-1$
		if(c != null) {
			c.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"OperationCompartment", -1); //$NON-NLS-1$
		c = getChildBySemanticHint("OperationCompartment"); //$NON-NLS-1$
		if(c != null) {
			c.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
	}
}
