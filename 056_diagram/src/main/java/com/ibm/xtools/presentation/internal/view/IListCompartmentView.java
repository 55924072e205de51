package com.ibm.xtools.presentation.internal.view;

/**
 * A compartment that lists the child elements of its element.
 */
public interface IListCompartmentView
	extends IResizableCompartmentView {
	// a marker
}
