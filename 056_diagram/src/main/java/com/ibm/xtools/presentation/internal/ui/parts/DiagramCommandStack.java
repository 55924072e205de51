package com.ibm.xtools.presentation.internal.ui.parts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandManagerChangeEvent;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.command.ICommandManagerChangeListener;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;

/**
 * The command stack of a diagram: GEF commands are run as model commands
 * ({@link ICommand}) through a {@link CommandManager}, which keeps the undo
 * history shared with the rest of the workbench. Undo and redo offer only
 * the commands that this stack ran, when the history's next one is one of
 * them; its listeners hear of every change of the history.
 */
public class DiagramCommandStack
	extends CommandStack
	implements ICommandManagerChangeListener {

	/** The edit domain. */
	private final IDiagramEditDomain editDomain;

	/** Runs the commands and keeps their history. */
	private CommandManager commandManager = CommandManager.getDefault();

	/** Commands run minus commands undone since the save point. */
	private int changeCount = 0;

	/** The commands this stack ran. */
	private final List commands = new ArrayList();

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
		this.commandManager.removeCommandManagerChangeListener(this);
		this.commandManager = commandManager;
		if (!listeners.isEmpty())
			commandManager.addCommandManagerChangeListener(this);
	}

	/**
	 * Follows the command manager's history while the stack has listeners.
	 */
	public void addCommandStackListener(CommandStackListener listener) {
		super.addCommandStackListener(listener);
		commandManager.addCommandManagerChangeListener(this);
	}

	/**
	 * Stops following the history when the last listener goes.
	 */
	public void removeCommandStackListener(CommandStackListener listener) {
		super.removeCommandStackListener(listener);
		if (listeners.isEmpty())
			commandManager.removeCommandManagerChangeListener(this);
	}

	/**
	 * Tells the listeners that the history changed.
	 */
	public void commandManagerChanged(CommandManagerChangeEvent event) {
		notifyListeners();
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
		if (commandManager.getUndoCommand() == command)
			commands.add(command);
		changeCount++;
		notifyListeners();
	}

	public boolean canUndo() {
		return commands.contains(commandManager.getUndoCommand());
	}

	public boolean canRedo() {
		return commandManager.canRedo()
			&& commands.contains(commandManager.getRedoCommand());
	}

	/**
	 * @return a command of the label of the one undo would undo, or
	 *         <code>null</code>
	 */
	public Command getUndoCommand() {
		return canUndo() ? labelled(commandManager.getUndoLabel()) : null;
	}

	/**
	 * @return a command of the label of the one redo would redo, or
	 *         <code>null</code>
	 */
	public Command getRedoCommand() {
		return canRedo() ? labelled(commandManager.getRedoLabel()) : null;
	}

	/**
	 * Returns a command that only holds a label, for the undo and redo
	 * actions to show.
	 */
	private static Command labelled(String label) {
		return new Command(label) {
			// a label only
		};
	}

	public void undo() {
		if (!canUndo())
			return;
		commandManager.undo();
		changeCount--;
		notifyListeners();
	}

	public void redo() {
		if (!canRedo())
			return;
		commandManager.redo();
		changeCount++;
		notifyListeners();
	}

	/**
	 * Forgets the commands run before, but for the one that undo or redo
	 * would take next: a reload of the file that it changed keeps it.
	 */
	public void flush() {
		commands.retainAll(Arrays.asList(new Object[] {
			commandManager.getUndoCommand(), commandManager.getRedoCommand()}));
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
