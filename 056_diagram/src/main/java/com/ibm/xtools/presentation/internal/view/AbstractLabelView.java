package com.ibm.xtools.presentation.internal.view;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;

/**
 * A label placed at an offset from its owner.
 */
public abstract class AbstractLabelView
	extends AbstractNodeView
	implements ILabelView {

	/**
	 * Wraps an existing notation view.
	 * 
	 * @param element the notation view
	 */
	protected AbstractLabelView(Object element) {
		super(element);
	}

	/**
	 * Creates the notation view for a semantic element in a container (inside
	 * a write).
	 * 
	 * @see AbstractView#AbstractView(IAdaptable, IContainerView, String, int,
	 *      boolean)
	 */
	protected AbstractLabelView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Labels have a location (their offset).
	 */
	protected LayoutConstraint createLayoutConstraint() {
		// This runs from the superclass constructor through createNotationView, before this
		// class's own fields are set, so it must not depend on them.
		return NotationFactory.eINSTANCE.createLocation();
	}
}
