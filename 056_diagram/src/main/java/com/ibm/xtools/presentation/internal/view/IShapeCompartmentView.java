package com.ibm.xtools.presentation.internal.view;

/**
 * A compartment that holds shapes.
 */
public interface IShapeCompartmentView
	extends IResizableCompartmentView {
	// a marker
}
