package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Diagram view element for UML primitive types.
 */
public class PrimitiveTypeView extends KindClassifierView {

	/**
	 * Creates a view from persisted state.
	 */
	public PrimitiveTypeView(Object state) {
		super(state);
	}

	/**
	 * Creates the view.
	 */
	public PrimitiveTypeView(IAdaptable semanticAdapter, IContainerView containerView,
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

		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		// The operation compartment is created here so that the lookup below can find it and hide
		// it.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"OperationCompartment", -1);

		// Hide attribute and operation compartments
		IView compartmentView;
		// The attribute compartment is expected from the superclass decoration; if it is absent,
		// nothing is hidden.
		compartmentView = getChildBySemanticHint("AttributeCompartment");
		if (compartmentView != null) {
			// Hiding only sets visibility to false, so the compartment stays a child and can be
			// shown again.
			compartmentView.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
		compartmentView = getChildBySemanticHint("OperationCompartment");
		if (compartmentView != null) {
			compartmentView.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
	}
}
