package com.ibm.xtools.common.ui.internal.services.action.global;

import org.eclipse.ui.IWorkbenchPart;

/**
 * What a global action handler provider is asked for: the handler of an
 * action in a part.
 */
public interface IGlobalActionHandlerContext {

	/**
	 * @return the id of the global action
	 */
	public String getActionId();

	/**
	 * @return the part
	 */
	public IWorkbenchPart getActivePart();
}
