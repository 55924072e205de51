package com.ibm.xtools.presentation.internal.view;

/**
 * A view that holds child views.
 */
public interface IContainerView
	extends IView {
	// children are reached through IView#getChildren
}
