/*
 * Node view used as a compartment. Once decorated, it gets a square default extent of 1320 by
 * 1320, and it uses a size-only layout constraint. It derives directly from AbstractNodeView
 * rather than from any of the UML view classes.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractNodeView;
import com.ibm.xtools.presentation.internal.view.ICompartmentView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class ImageCompartmentView
	extends AbstractNodeView
	implements ICompartmentView {

	/**
	 * @param id
	 */
	public ImageCompartmentView(Object id) {
		super(id);
	}

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public ImageCompartmentView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		super
			.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		// Default image extent.
		setPropertyValue(Properties.ID_EXTENTX, new Integer(1320));	
		setPropertyValue(Properties.ID_EXTENTY, new Integer(1320));	
	}
	
	protected LayoutConstraint createLayoutConstraint() {
		// Returns a size constraint, whereas NameLabelView returns a bounds constraint.
		return NotationFactory.eINSTANCE.createSize();
	}


}
