package com.ibm.xtools.uml.diagrams.component.internal.views;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.ClassifierView;

/**
 * The view of a UML2 component: a classifier shape with compartments for its
 * attributes, operations, and the interfaces it provides and requires.
 */
public class ComponentView
	extends ClassifierView {

	/**
	 * @param element the view's state
	 */
	public ComponentView(Object element) {
		super(element);
	}

	/**
	 * @param elementAdapter adapts to the component
	 * @param containerView the container
	 * @param semanticHint the semantic hint
	 * @param index the index in the container
	 * @param persisted whether the view is persisted
	 */
	public ComponentView(IAdaptable elementAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Adds the component's compartments after the classifier's.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable elementAdapter, String semanticHint, int index,
			boolean persisted) {
		// The classifier's own children are created first, so the compartments come after them.
		super.decorateView(containerView, elementAdapter, semanticHint, index,
			persisted);
		// These are semantic hints passed to the view service, so each must match a hint its
		// providers make a compartment for. They are created in this order, each with index -1,
		// under the same persisted flag as the component.
		String[] compartments = {"AttributeCompartment", //$NON-NLS-1$
			"OperationCompartment", //$NON-NLS-1$
			"ProvidedInterfaceListCompartment", //$NON-NLS-1$
			"RequiredInterfaceListCompartment"}; //$NON-NLS-1$
		for (int i = 0; i < compartments.length; i++)
			AbstractView.getViewService().createNodeView(elementAdapter, this,
				compartments[i], -1, persisted);
	}
}
