package com.ibm.xtools.comparemerge.core.internal.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Runs commands one after the other. If one of them fails (an error status)
 * or the progress monitor is cancelled, the commands that ran are undone in
 * reverse order.
 */
public class CompositeCommand
	implements ICommand {

	/**
	 * The id on the statuses this command makes itself: the cancel status and the merged results.
	 */
	private static final String PLUGIN_ID = "com.ibm.xtools.comparemerge.core"; //$NON-NLS-1$

	private final String label;

	private final List commands = new ArrayList();

	private CommandResult commandResult;

	/**
	 * @param label the label of the command
	 */
	public CompositeCommand(String label) {
		this.label = label;
	}

	/**
	 * @param label the label of the command
	 * @param commands the commands (<code>ICommand</code>s) to run in order
	 */
	public CompositeCommand(String label, List commands) {
		this(label);
		this.commands.addAll(commands);
	}

	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @see ICommand#getCommandResult()
	 */
	public CommandResult getCommandResult() {
		return commandResult;
	}

	/**
	 * @see ICommand#getAffectedObjects()
	 */
	public Collection getAffectedObjects() {
		// A set, so an object that several commands change is counted once. A command that returns
		// null adds nothing.
		Collection affected = new HashSet();
		for (Iterator i = commands.iterator(); i.hasNext();) {
			Collection objects = ((ICommand) i.next()).getAffectedObjects();
			if (objects != null) {
				affected.addAll(objects);
			}
		}
		return affected;
	}

	/**
	 * @see ICommand#compose(ICommand)
	 */
	public ICommand compose(ICommand command) {
		if (command != null) {
			commands.add(command);
		}
		return this;
	}

	/**
	 * @return whether there are commands and all of them can be executed
	 */
	public boolean isExecutable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isExecutable()) {
				return false;
			}
		}
		// An empty composite is not executable, even though no command failed the check. The same
		// holds for redo and undo.
		return !commands.isEmpty();
	}

	/**
	 * @return whether all the commands can be redone
	 */
	public boolean isRedoable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isRedoable()) {
				return false;
			}
		}
		return !commands.isEmpty();
	}

	/**
	 * @return whether all the commands can be undone
	 */
	public boolean isUndoable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isUndoable()) {
				return false;
			}
		}
		return !commands.isEmpty();
	}

	/**
	 * Runs the commands in order; stops, and undoes those that ran, at the
	 * first that fails or when the monitor is cancelled.
	 * 
	 * @see ICommand#execute(IProgressMonitor)
	 */
	public void execute(IProgressMonitor progressMonitor) {
		IProgressMonitor monitor = progressMonitor == null ? new NullProgressMonitor()
			: progressMonitor;
		List executed = new ArrayList();
		List statuses = new ArrayList();
		// A missing label becomes empty. There is one unit of work per command, so 3 commands give
		// 3 units.
		monitor.beginTask(getLabel() == null ? "" : getLabel(), commands.size()); //$NON-NLS-1$
		try {
			for (Iterator i = commands.iterator(); i.hasNext();) {
				// Checked before each command, so a running command is never cut short. The
				// commands that ran are undone, and the result is CANCEL.
				if (monitor.isCanceled()) {
					undoCancelledCommands(executed);
					commandResult = new CommandResult(new Status(IStatus.CANCEL,
						PLUGIN_ID, 0, "", null)); //$NON-NLS-1$
					return;
				}
				ICommand command = (ICommand) i.next();
				command.execute(monitor);
				// Recorded before its result is read, so a command that fails is undone too, along
				// with those before it.
				executed.add(command);
				CommandResult result = command.getCommandResult();
				// A command with no result counts as a success.
				if (result != null) {
					statuses.add(result.getStatus());
					if (result.getStatus().getSeverity() == IStatus.ERROR) {
						undoCancelledCommands(executed);
						// The failing command's own result becomes this one's, in place of a
						// merged status.
						commandResult = result;
						return;
					}
				}
				monitor.worked(1);
			}
		} finally {
			monitor.done();
		}
		commandResult = newResult(statuses);
	}

	/**
	 * Undoes the commands that ran, last first.
	 * 
	 * @param executedCommands the commands that ran, in order
	 */
	protected void undoCancelledCommands(List executedCommands) {
		for (ListIterator i = executedCommands.listIterator(executedCommands.size()); i
			.hasPrevious();) {
			ICommand command = (ICommand) i.previous();
			// A command that cannot be undone is skipped, and its changes stay.
			if (command.isUndoable()) {
				command.undo();
			}
		}
	}

	/**
	 * Redoes the commands in order.
	 * 
	 * @see ICommand#redo()
	 */
	public void redo() {
		List statuses = new ArrayList();
		for (Iterator i = commands.iterator(); i.hasNext();) {
			ICommand command = (ICommand) i.next();
			// Unlike execute, every command runs whatever its status. Errors only show in the
			// merged result.
			command.redo();
			if (command.getCommandResult() != null) {
				statuses.add(command.getCommandResult().getStatus());
			}
		}
		commandResult = newResult(statuses);
	}

	/**
	 * Undoes the commands, last first.
	 * 
	 * @see ICommand#undo()
	 */
	public void undo() {
		List reversed = new ArrayList(commands);
		Collections.reverse(reversed);
		List statuses = new ArrayList();
		for (Iterator i = reversed.iterator(); i.hasNext();) {
			ICommand command = (ICommand) i.next();
			command.undo();
			if (command.getCommandResult() != null) {
				statuses.add(command.getCommandResult().getStatus());
			}
		}
		commandResult = newResult(statuses);
	}

	private CommandResult newResult(List statuses) {
		// The merged severity is the highest of the parts, and OK when there are none.
		MultiStatus status = new MultiStatus(PLUGIN_ID, 0, "", null); //$NON-NLS-1$
		for (Iterator i = statuses.iterator(); i.hasNext();) {
			status.merge((IStatus) i.next());
		}
		return new CommandResult(status);
	}
}
