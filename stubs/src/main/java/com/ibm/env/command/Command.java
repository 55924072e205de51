/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command;

import com.ibm.env.common.Environment;
import com.ibm.env.common.Status;

/**
 * A step of work run in an environment.
 */
public interface Command {

	/**
	 * Runs the command.
	 * @return its outcome
	 */
	Status execute(Environment environment);
}
