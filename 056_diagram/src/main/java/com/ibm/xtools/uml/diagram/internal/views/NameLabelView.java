/*
 * Label view that, when decorated, gets a stereotype child and then a name child, and marks both
 * extents as -1. getPrimaryChild finds the name child by its hint, so it returns that child only
 * after decorateView has run. createLayoutConstraint supplies a bounds constraint.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

public class NameLabelView
	extends UMLLabelView {

	/**
	 * @param id
	 */
	public NameLabelView(Object id) {
		super(id);
	}

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public NameLabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "Stereotype", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
		// Both extents are set to -1 after the children are created, in place of a fixed width and
		// height.
		setPropertyValue(Properties.ID_EXTENTX, new Integer(-1));
		setPropertyValue(Properties.ID_EXTENTY, new Integer(-1));
	}
	
	public IView getPrimaryChild() {
		// The hint must match the "Name" hint used in decorateView; subclasses such as
		// KindLabelView keep this as their primary child.
		return getChildBySemanticHint("Name"); //$NON-NLS-1$
	}

	protected LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}


}
