package com.ibm.xtools.viz.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * 
 * Create a composite code command to encapsulate a group of correlated code commands.
 */
public class CompositeCodeCommand
		extends CompositeCommand
		implements ICommandWithStatus {

	public CompositeCodeCommand(String label) {
		super(label);
	}

	public CompositeCodeCommand(String label, List commands) {
		super(label, commands);
	}

	/**
	 * Answer the aggregate status from each sub-command.
	 * 
	 * Assumption here is that the contained commands have already been run.
	 * 
	 */
	public IStatus getStatus() {

		// Starts as an empty OK MultiStatus; each child status added can raise its severity.
		MultiStatus status = new MultiStatus(UMLVizCorePlugin.getPluginId(), IStatus.OK, "", null); //$NON-NLS-1$

		// With no commands the empty OK status is returned.
		if (null != getCommands()) {

			Iterator cmds = getCommands().iterator();

			while (cmds.hasNext()) {
				ICommand cmd = (ICommand) cmds.next();
				// Children that do not report a status are skipped and do not affect the
				// aggregate.
				if (cmd instanceof ICommandWithStatus) {
					ICommandWithStatus codeCmd = (ICommandWithStatus) cmd;
					status.add(codeCmd.getStatus());
				}
			}
			return status;
		} else
			return status;
	}
}
