/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command.fragment;

import com.ibm.env.command.CommandFactory;
import com.ibm.env.command.data.DataMappingRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment made of other fragments run one after the other.
 */
public class SequenceFragment implements CommandFragment {

	private final List fragments = new ArrayList();

	/**
	 * Creates an empty sequence.
	 */
	public SequenceFragment() {
	}

	/** Adds a fragment at the end of the sequence. */
	public void add(CommandFragment fragment) {
		fragments.add(fragment);
	}

	public String getId() {
		return getClass().getName();
	}

	public CommandFactory getCommandFactory() {
		return null;
	}

	public CommandFragment getFirstSubFragment() {
		return fragments.isEmpty() ? null : (CommandFragment) fragments.get(0);
	}

	public CommandFragment getNextSubFragment(CommandFragment fragment) {
		int index = fragments.indexOf(fragment);
		return index >= 0 && index + 1 < fragments.size() ? (CommandFragment) fragments.get(index + 1) : null;
	}

	public void registerDataMappings(DataMappingRegistry registry) {
	}
}
