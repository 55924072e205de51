package com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers;

import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;

/**
 * <code>ICellActionProvider</code> is a provider of Cell actions to be
 * executed on a mouse event in the associated Viewer.
 */
public interface ICellActionProvider {
	
	/**
	 * Get the action for the given element and mouse event.
	 * 
	 * @param element <code>Object</code> being affected by the action
	 * @param eventType <code>int</code> mouse event type
	 * @return the action to execute
	 */
	public CellAction getCellAction(Object element, int eventType);
}
