package com.ibm.xtools.presentation.internal.view;

/**
 * A view that holds child views.
 */
public interface IContainerView
	extends IView {
	// children are reached through IView#getChildren

	/**
	 * Moves a child view to another position among the children (call
	 * inside a write).
	 * 
	 * @param child a child of this view
	 * @param index its new position, counted in the list as it is now
	 */
	public void repositionChildAt(IView child, int index);
}
