/*
 * Abstract text compartment that, after the inherited decoration, creates one nested list
 * compartment whose hint each subclass supplies through getListCompartmentSemanticHint. It also
 * appends a drawer style to the styles the superclass creates. The nested child is built inside
 * this view with index -1 and the caller's persisted flag.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IResizableCompartmentView;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

public abstract class NamedListCompartmentView
		extends UMLTextCompartmentView
		implements IResizableCompartmentView {

	/**
	 * @param o
	 */
	public NamedListCompartmentView(Object o) {
		super(o);
	}

	/**
	 * @param elementAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public NamedListCompartmentView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
		createListCompartmentChildView(semanticAdapter, this, persisted);
	}

	/**
	 * Called each time decorateView builds the nested child; its result is the hint handed to
	 * createNodeView.
	 */
	protected abstract String getListCompartmentSemanticHint();

	private INodeView createListCompartmentChildView(IAdaptable semanticAdapter,
			IContainerView containerView, boolean persisted) {
		return AbstractView.getViewService().createNodeView(
			semanticAdapter, containerView, getListCompartmentSemanticHint(), -1, persisted);
	}

	protected List createStyles() {
		// The drawer style is added to the list returned by super.createStyles, so it comes after
		// all inherited styles.
		List styles = super.createStyles();
		styles.add(NotationFactory.eINSTANCE.createDrawerStyle());
		return styles;
	}

}
