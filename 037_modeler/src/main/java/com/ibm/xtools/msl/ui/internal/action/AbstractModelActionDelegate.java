package com.ibm.xtools.msl.ui.internal.action;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;

/**
 * An action delegate that changes models: it executes its model commands
 * through the command manager, so that they can be undone.
 */
public abstract class AbstractModelActionDelegate
	extends AbstractActionDelegate {

	/**
	 * @return the command manager that executes the action's commands
	 */
	protected CommandManager getCommandManager() {
		return CommandManager.getDefault();
	}
}
