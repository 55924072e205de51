/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command;

import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;

/**
 * A command with a name and a description that does nothing unless a subclass says what.
 */
public class SimpleCommand implements Command {

	private String name;

	private String description;

	/**
	 * Creates a command without name or description.
	 */
	public SimpleCommand() {
	}

	/**
	 * Creates a command with a name and a description.
	 */
	public SimpleCommand(String name, String description) {
		this.name = name;
		this.description = description;
	}

	/** @param name the name of the command */
	public void setName(String name) {
		this.name = name;
	}

	/** @param description the description of the command */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Runs the command; here it succeeds without doing anything.
	 */
	public Status execute(Environment environment) {
		return new SimpleStatus(""); //$NON-NLS-1$
	}

	public String toString() {
		return name != null ? name : getClass().getName();
	}
}
