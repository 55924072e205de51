/*
 * Shape view for a frame whose decoration runs two overridable hooks in a fixed order: gates
 * first, then shape compartments. Here insertGates adds nothing, and insertShapeCompartments
 * builds one UMLShapeCompartmentView inside the frame.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class FrameView
	extends UMLShapeView {

	/**
	 * @param o
	 */
	public FrameView(Object o) {
		super(o);
	}

	/**
	 * @param elementAdapter
	 * @param diagram
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public FrameView(IAdaptable elementAdapter, IContainerView diagram, String semanticHint, int index, boolean persisted) {
		super(elementAdapter, diagram, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		super
			.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		// Insert gates
		insertGates(semanticAdapter, this, semanticHint, -1, persisted);
		// Insert compartments.
		insertShapeCompartments(semanticAdapter, this, semanticHint, index, persisted);
	}

	/**
	 * Empty hook. Overriding it is the way to place gate children before the compartment is built.
	 */
	protected void insertGates(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		// No gates by default; subclasses may add them.
	}

	protected void insertShapeCompartments(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		// The index argument is not used here; the compartment is always built at -1, with the
		// given container and the frame's semantic hint.
		new UMLShapeCompartmentView(
			semanticAdapter, containerView, semanticHint, -1, persisted);
	}
}
