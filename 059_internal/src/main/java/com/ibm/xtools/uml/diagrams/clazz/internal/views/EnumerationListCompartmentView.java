/*
 * A list compartment view for enumerations that adds no behaviour of its own. Both constructors
 * pass their arguments straight to UMLListCompartmentView, so everything else it does comes from
 * that class.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLListCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

public class EnumerationListCompartmentView extends UMLListCompartmentView {

	public EnumerationListCompartmentView(Object element) {
		super(element);
	}

	public EnumerationListCompartmentView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint,
			int index, boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}
}
