/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command;

/**
 * Makes the command of a fragment.
 */
public interface CommandFactory {

	/** @return the command */
	Command create();
}
