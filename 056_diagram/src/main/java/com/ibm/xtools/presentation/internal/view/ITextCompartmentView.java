package com.ibm.xtools.presentation.internal.view;

/**
 * A compartment that shows a text of its element.
 */
public interface ITextCompartmentView
	extends ICompartmentView {
	// a marker
}
