package com.ibm.xtools.common.ui.internal.action.global;

import com.ibm.xtools.common.core.internal.command.ICommand;

/**
 * Handles global actions for a part: tells whether it can run one in a
 * context and gives the command that runs it.
 */
public interface IGlobalActionHandler {

	/**
	 * @param cntxt the context
	 * @return whether the action can run in the context
	 */
	public boolean canHandle(IGlobalActionContext cntxt);

	/**
	 * @param cntxt the context
	 * @return the command that runs the action, or <code>null</code> if the
	 *         handler runs it without one
	 */
	public ICommand getCommand(IGlobalActionContext cntxt);

	/**
	 * @param cntxt the context
	 * @return the label of the action in the context
	 */
	public String getLabel(IGlobalActionContext cntxt);
}
