/*
 * Text compartment view that adds nothing of its own: both constructors hand their arguments
 * unchanged to AbstractTextCompartmentView, so all its behaviour is inherited.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.view.AbstractTextCompartmentView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class UMLTextCompartmentView
		extends AbstractTextCompartmentView {

	public UMLTextCompartmentView(Object element) {
		super(element);
	}

	public UMLTextCompartmentView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

}
