package com.ibm.xtools.viz.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.ICommand;

import org.eclipse.core.runtime.IStatus;

/**
 * Allow code commands to return an IStatus akin to Eclipse workspace runnable's pattern
 * 
 */
public interface ICommandWithStatus
		extends ICommand {

	/**
	 * Return IStatus as per Eclipse Workspace calls
	 * 
	 * @return IStatus
	 */
	public IStatus getStatus();
}
