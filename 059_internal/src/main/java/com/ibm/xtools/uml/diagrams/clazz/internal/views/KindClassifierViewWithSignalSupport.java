/*
 * Adds a signal compartment, created without the persisted flag, after KindClassifierView has
 * built its header children and attribute compartment. Unlike InterfaceViewWithSignalSupport, it
 * leaves the new compartment's visibility untouched, so it is not hidden here.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class KindClassifierViewWithSignalSupport extends KindClassifierView {

	public KindClassifierViewWithSignalSupport(Object element) {
		super(element);
	}

	public KindClassifierViewWithSignalSupport(IAdaptable elementAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"SignalCompartment", -1); //$NON-NLS-1$
	}
}
