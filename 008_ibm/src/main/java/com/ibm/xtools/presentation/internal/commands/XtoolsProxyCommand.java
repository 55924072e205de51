package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;

/**
 * A model command ({@link ICommand}) that runs a GEF command, so that the GEF
 * command can be composed with model commands. A GEF command that is itself
 * a proxy of a model command is unwrapped.
 */
public class XtoolsProxyCommand
	extends AbstractCommand {

	private final Command command;

	/**
	 * @param command the GEF command to run, or <code>null</code> (not
	 *            executable)
	 */
	public XtoolsProxyCommand(Command command) {
		// The base always gets a non-null label: empty when there is no command or it has no
		// label.
		super(command == null || command.getLabel() == null ? "" //$NON-NLS-1$
			: command.getLabel());
		this.command = command;
	}

	/**
	 * @return the GEF command
	 */
	public Command getCommand() {
		return command;
	}

	public boolean isExecutable() {
		return command != null && command.canExecute();
	}

	public boolean isUndoable() {
		return command != null && command.canUndo();
	}

	/**
	 * Redoable whenever there is a command; the command is not asked.
	 */
	public boolean isRedoable() {
		return command != null;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// A proxy of a model command is unwrapped. The inner command runs with the progress
		// monitor, and its own result is returned, so an error it reports is not turned into OK.
		if (command instanceof EtoolsProxyCommand) {
			ICommand inner = ((EtoolsProxyCommand) command).getICommand();
			inner.execute(progressMonitor);
			return inner.getCommandResult();
		}
		command.execute();
		return newOKCommandResult();
	}

	/**
	 * Redo and undo go to the GEF command, even when execution ran the unwrapped inner command.
	 */
	protected CommandResult doRedo() {
		command.redo();
		return newOKCommandResult();
	}

	protected CommandResult doUndo() {
		command.undo();
		return newOKCommandResult();
	}
}
