package com.ibm.xtools.presentation.internal.view;

/**
 * A compartment that can be collapsed and resized.
 */
public interface IResizableCompartmentView
	extends ICompartmentView {
	// a marker
}
