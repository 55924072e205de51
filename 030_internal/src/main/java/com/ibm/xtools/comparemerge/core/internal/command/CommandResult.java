package com.ibm.xtools.comparemerge.core.internal.command;

import org.eclipse.core.runtime.IStatus;

/**
 * The result of a command: its status and what it returned.
 */
public class CommandResult {

	/**
	 * Not checked for null. CompositeCommand reads the severity of a result's status directly, so
	 * a result it sees needs a status.
	 */
	private final IStatus status;

	/**
	 * Null when the command returns nothing, as with the one-argument constructor.
	 */
	private final Object returnValue;

	/**
	 * @param status the status
	 */
	public CommandResult(IStatus status) {
		this(status, null);
	}

	/**
	 * @param status the status
	 * @param returnValue what the command returned
	 */
	public CommandResult(IStatus status, Object returnValue) {
		this.status = status;
		this.returnValue = returnValue;
	}

	/**
	 * @return the status
	 */
	public IStatus getStatus() {
		return status;
	}

	/**
	 * @return what the command returned, or <code>null</code>
	 */
	public Object getReturnValue() {
		return returnValue;
	}
}
