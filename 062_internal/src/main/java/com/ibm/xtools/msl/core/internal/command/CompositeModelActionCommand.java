package com.ibm.xtools.msl.core.internal.command;

import java.util.List;

/**
 * A composite model command for the actions of editors, whose list of
 * commands the action may arrange before it runs.
 */
public class CompositeModelActionCommand
	extends CompositeModelCommand {

	/**
	 * @param label the label of the command
	 */
	public CompositeModelActionCommand(String label) {
		super(label);
	}

	/**
	 * @return the commands, in execution order (the list itself)
	 */
	public List getCommands() {
		// Public, so an action can add, remove or reorder commands before execute.
		return super.getCommands();
	}
}
