package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLListCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Diagram view element for UML template parameter list compartments.
 */
public class TemplateParameterListCompartmentView extends UMLListCompartmentView {

	/**
	 * Creates a view from persisted state.
	 */
	public TemplateParameterListCompartmentView(Object state) {
		// No behavior is added; this type gives template parameter compartments their own view
		// class.
		super(state);
	}

	/**
	 * Creates the view.
	 */
	public TemplateParameterListCompartmentView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}
}
