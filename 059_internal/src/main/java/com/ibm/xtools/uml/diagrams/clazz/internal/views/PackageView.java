package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Diagram view element for UML packages.
 */
public class PackageView extends UMLShapeView {

	/**
	 * Creates a view from persisted state.
	 */
	public PackageView(Object state) {
		super(state);
	}

	/**
	 * Creates the view.
	 */
	public PackageView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Decorates the view with necessary sub-views, styles and property settings
	 * upon creation.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {

		// Children are created after the superclass decoration, so they follow any sub-views the
		// superclass adds.
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		// The creation order of image compartment, stereotype and name sets their order among the
		// children.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"ImageCompartment", -1, persisted);		

		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"Stereotype", -1, persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"Name", -1, persisted);
	}
}
