package com.ibm.xtools.presentation.internal.ui.parts;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;

/**
 * The command stack of a diagram: GEF commands are run as model commands
 * ({@link ICommand}) through a {@link CommandManager}, which keeps the undo
 * history shared with the rest of the workbench.
 */
public class DiagramCommandStack
	extends CommandStack {

	/** The edit domain. */
	private final IDiagramEditDomain editDomain;

	/** Runs the commands and keeps their history. */
	private CommandManager commandManager = CommandManager.getDefault();

	/** Commands run minus commands undone since the save point. */
	private int changeCount = 0;

	/**
	 * Creates a command stack for an edit domain.
	 * 
	 * @param editDomain the edit domain
	 */
	public DiagramCommandStack(IDiagramEditDomain editDomain) {
		this.editDomain = editDomain;
	}

	/**
	 * @return the edit domain
	 */
	public IDiagramEditDomain getDiagramEditDomain() {
		return editDomain;
	}

	/**
	 * @return the command manager the commands run through
	 */
	public CommandManager getCommandManager() {
		return commandManager;
	}

	/**
	 * @param commandManager the command manager to run commands through
	 */
	public void setCommandManager(CommandManager commandManager) {
		this.commandManager = commandManager;
	}

	/**
	 * Returns the model command of a GEF command.
	 * 
	 * @param command a GEF command
	 * @return a model command that runs it, or <code>null</code> for
	 *         <code>null</code>
	 */
	public static ICommand getICommand(final Command command) {
		if (command == null)
			return null;
		if (command instanceof EtoolsProxyCommand)
			return ((EtoolsProxyCommand) command).getICommand();
		return new AbstractCommand(command.getLabel()) {

			public boolean isExecutable() {
				return command.canExecute();
			}

			public boolean isUndoable() {
				return command.canUndo();
			}

			protected CommandResult doExecute(IProgressMonitor monitor) {
				command.execute();
				return newOKCommandResult();
			}

			protected CommandResult doUndo() {
				command.undo();
				return newOKCommandResult();
			}

			protected CommandResult doRedo() {
				command.redo();
				return newOKCommandResult();
			}
		};
	}

	/**
	 * Runs a GEF command as a model command.
	 */
	public void execute(Command command) {
		if (command == null || !command.canExecute())
			return;
		execute(getICommand(command), null);
	}

	/**
	 * Runs a GEF command as a model command, reporting progress.
	 * 
	 * @param command the command
	 * @param progressMonitor reports progress, may be <code>null</code>
	 */
	public void execute(Command command, IProgressMonitor progressMonitor) {
		if (command == null || !command.canExecute())
			return;
		execute(getICommand(command), progressMonitor);
	}

	/**
	 * Runs a model command through the command manager.
	 * 
	 * @param command the command
	 * @param progressMonitor reports progress, may be <code>null</code>
	 */
	public void execute(ICommand command, IProgressMonitor progressMonitor) {
		if (command == null || !command.isExecutable())
			return;
		commandManager.execute(command, progressMonitor == null ? new NullProgressMonitor()
			: progressMonitor);
		changeCount++;
		notifyListeners();
	}

	public boolean canUndo() {
		return commandManager.canUndo();
	}

	public boolean canRedo() {
		return commandManager.canRedo();
	}

	public void undo() {
		commandManager.undo();
		changeCount--;
		notifyListeners();
	}

	public void redo() {
		commandManager.redo();
		changeCount++;
		notifyListeners();
	}

	public void flush() {
		super.flush();
		changeCount = 0;
	}

	public boolean isDirty() {
		return changeCount != 0;
	}

	public void markSaveLocation() {
		super.markSaveLocation();
		changeCount = 0;
		notifyListeners();
	}
}
