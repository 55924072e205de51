package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Shape view whose only extra child is a "NameLabel" node. That child is also its primary child.
 */
public class BorderShapeView
		extends UMLShapeView {
	
	/**
	 * @param id
	 */
	public BorderShapeView(Object id) {
		super(id);
	}
	
	/**
	 * @param elementAdapter
	 * @param diagram
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public BorderShapeView(IAdaptable elementAdapter, IContainerView diagram, String semanticHint,
			int index, boolean persisted) {
		super(elementAdapter, diagram, semanticHint, index, persisted);
	}
	
	/**
	 * @param containerView
	 * @param semanticAdapter
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		// The superclass decoration runs before the name label is added, so the label joins a view
		// that is already decorated.
		super
			.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		// Create a view for the name.
		AbstractView.getViewService().createNodeView(
			semanticAdapter, this, "NameLabel", -1, persisted); //$NON-NLS-1$

	}
	
	
	//override
	public IView getPrimaryChild() {
		// Has to match the hint used in decorateView. If the two differ, this lookup finds no
		// child.
		return getChildBySemanticHint("NameLabel"); //$NON-NLS-1$
	}

}
