package com.ibm.xtools.presentation.internal.view;

/**
 * A label of a connector or a shape, placed relative to its owner.
 */
public interface ILabelView
	extends INodeView {
	// a marker
}
