package com.ibm.xtools.presentation.internal.view;

/**
 * A view that is a compartment of a shape.
 */
public interface ICompartmentView
	extends INodeView {
	// a marker
}
