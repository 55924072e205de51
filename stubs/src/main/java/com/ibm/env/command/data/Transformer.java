/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command.data;

/**
 * Changes a value on its way from one command to another.
 */
public interface Transformer {

	/** @return the value as the receiving command takes it */
	Object transform(Object value);
}
