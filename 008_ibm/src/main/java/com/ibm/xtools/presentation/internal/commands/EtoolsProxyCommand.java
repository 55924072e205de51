package com.ibm.xtools.presentation.internal.commands;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

import com.ibm.xtools.common.core.internal.command.ICommand;

/**
 * A GEF command that runs a model command ({@link ICommand}), so that the
 * model command goes on a GEF command stack.
 */
public class EtoolsProxyCommand
	extends Command {

	private final ICommand command;

	/**
	 * @param command the model command to run
	 */
	public EtoolsProxyCommand(ICommand command) {
		super(command.getLabel());
		this.command = command;
	}

	/**
	 * @return the model command
	 */
	public ICommand getICommand() {
		return command;
	}

	public boolean canExecute() {
		// The GEF stack asks this before it runs the command, so it mirrors the model command's
		// own checks.
		return command.isExecutable();
	}

	public boolean canUndo() {
		return command.isUndoable();
	}

	public void execute() {
		// Runs with no progress shown and no way to cancel from a GEF stack.
		command.execute(new NullProgressMonitor());
	}

	public void redo() {
		command.redo();
	}

	public void undo() {
		command.undo();
	}
}
