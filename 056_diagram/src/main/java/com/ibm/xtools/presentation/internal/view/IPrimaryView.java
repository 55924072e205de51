package com.ibm.xtools.presentation.internal.view;

/**
 * A view that stands for its semantic element on its own (a shape, a
 * connector), as opposed to a compartment or a label of one.
 */
public interface IPrimaryView
	extends IView {
	// a marker
}
