package com.ibm.xtools.reqpro.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandManager;

/**
 * Returns a CommandManager instance.
 */
public class CommandManagerFactory {

	/**
	 * Returns the default command manager.
	 */
	public static CommandManager getCommandManager() {
		// Every caller shares the single default manager, and with it one undo history.
		return CommandManager.getDefault();
	}
}
