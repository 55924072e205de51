package com.ibm.xtools.common.ui.internal.action.global;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * What a global action handler is asked about: the action, the part it runs
 * in and the part's selection.
 */
public interface IGlobalActionContext {

	/**
	 * @return the id of the global action ({@link GlobalActionId})
	 */
	public String getActionId();

	/**
	 * @return the active part
	 */
	public IWorkbenchPart getActivePart();

	/**
	 * @return the part's selection
	 */
	public ISelection getSelection();

	/**
	 * @return the action's label
	 */
	public String getLabel();
}
