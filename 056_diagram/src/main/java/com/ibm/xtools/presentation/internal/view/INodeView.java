package com.ibm.xtools.presentation.internal.view;

/**
 * A view that is a node of the diagram (it has a layout constraint).
 */
public interface INodeView
	extends IContainerView {
	// the position and size are the properties of Properties
}
