/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command.fragment;

import com.ibm.env.command.Command;
import com.ibm.env.command.CommandFactory;
import com.ibm.env.command.data.DataMappingRegistry;

/**
 * A fragment made of one command.
 */
public class SimpleFragment implements CommandFragment {

	private final Command command;

	private final String id;

	/**
	 * @param command the command
	 * @param id the id of the fragment
	 */
	public SimpleFragment(Command command, String id) {
		this.command = command;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public CommandFactory getCommandFactory() {
		return new CommandFactory() {
			public Command create() {
				return command;
			}
		};
	}

	public CommandFragment getFirstSubFragment() {
		return null;
	}

	public CommandFragment getNextSubFragment(CommandFragment fragment) {
		return null;
	}

	public void registerDataMappings(DataMappingRegistry registry) {
	}
}
