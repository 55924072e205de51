/*
 * Defines a text compartment view type that adds no behavior of its own; each of its two
 * constructors passes every argument unchanged to the superclass constructor.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;

import org.eclipse.core.runtime.IAdaptable;

public class MessageTextCompartmentView extends UMLTextCompartmentView {

	public MessageTextCompartmentView(Object impl) {
		super(impl);
	}

	public MessageTextCompartmentView(IAdaptable elementAdapter, IContainerView parent, String id, int index, boolean persist) {
		super(elementAdapter, parent, id, index, persist);
	}

}
