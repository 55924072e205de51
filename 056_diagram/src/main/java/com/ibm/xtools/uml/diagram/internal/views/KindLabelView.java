/*
 * Name label view that adds one more child, created with the "Kind" hint, after the stereotype and
 * name children that NameLabelView's decoration creates.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class KindLabelView
	extends NameLabelView {

	/**
	 * @param o
	 */
	public KindLabelView(Object o) {
		super(o);
	}

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public KindLabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
		// Passes a fixed index of 1, whereas the inherited Stereotype and Name children were
		// created with -1; the caller's persisted flag is forwarded.
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "Kind", 1, persisted); //$NON-NLS-1$
	}
}
