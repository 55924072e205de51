/*
 * Extends the interface decoration with a signal compartment that starts hidden. After
 * InterfaceView builds its children, this adds the signal compartment without the persisted flag,
 * looks it up by hint, and sets it invisible if found.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

public class InterfaceViewWithSignalSupport extends InterfaceView {

	public InterfaceViewWithSignalSupport(Object element) {
		super(element);
	}

	public InterfaceViewWithSignalSupport(IAdaptable elementAdapter, IContainerView containerView, String semanticHint,
			int index, boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"SignalCompartment", -1); //$NON-NLS-1$
		IView v = getChildBySemanticHint("SignalCompartment"); //$NON-NLS-1$
		if(v != null) {
			// new Boolean(false) carries the same value as the Boolean.FALSE used elsewhere, but
			// as a freshly allocated object.
			v.setPropertyValue(Properties.ID_ISVISIBLE, new Boolean(false));
		}
	}
}
