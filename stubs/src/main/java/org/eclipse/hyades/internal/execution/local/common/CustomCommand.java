/*
 * Stand-in for the Hyades/TPTP agent controller custom command
 * (org.eclipse.hyades.internal.execution.local.common.CustomCommand).
 */
package org.eclipse.hyades.internal.execution.local.common;

/**
 * A command sent by the host to an agent, carrying one string.
 */
public class CustomCommand extends CommandElement {

	private String data;

	public CustomCommand() {
	}

	public CustomCommand(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
