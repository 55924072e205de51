/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command.fragment;

import com.ibm.env.command.CommandFactory;
import com.ibm.env.command.data.DataMappingRegistry;

/**
 * A part of a run of commands: it may make a command and may hold parts of its own.
 */
public interface CommandFragment {

	/** @return the id of the fragment */
	String getId();

	/** @return the factory of the fragment's command, or null */
	CommandFactory getCommandFactory();

	/** @return the first part of this fragment, or null */
	CommandFragment getFirstSubFragment();

	/** @return the part after the given one, or null */
	CommandFragment getNextSubFragment(CommandFragment fragment);

	/** Records how data flows between the commands of this fragment. */
	void registerDataMappings(DataMappingRegistry registry);
}
