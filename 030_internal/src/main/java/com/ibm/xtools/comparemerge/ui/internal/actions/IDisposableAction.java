package com.ibm.xtools.comparemerge.ui.internal.actions;

/**
 * An action that holds listeners and must be disposed with the viewer it belongs to.
 */
public interface IDisposableAction {

	/**
	 * Removes the listeners this action added.
	 */
	void dispose();
}
