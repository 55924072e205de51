package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A compartment that shows a text of its element.
 */
public abstract class AbstractTextCompartmentView
	extends AbstractNodeView
	implements ITextCompartmentView {

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractTextCompartmentView(Object element) {
		super(element);
	}

	/**
	 * Creates the notation view for a semantic element in a container (inside
	 * a write).
	 * 
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	protected AbstractTextCompartmentView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		// Overrides nothing, so the node gets no layout constraint and no styles. Only the
		// notation view's own features are properties.
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
