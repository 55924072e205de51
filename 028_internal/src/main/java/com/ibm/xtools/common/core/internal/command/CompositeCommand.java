package com.ibm.xtools.common.core.internal.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * A command made of commands: it executes and redoes them in order and undoes
 * them in reverse order. When one of them fails or is cancelled while
 * executing, the ones already executed are undone and the failing result is
 * the composite's result.
 */
public class CompositeCommand extends AbstractCommand {

	/** The commands, in execution order. */
	private final List commands;

	/**
	 * Creates an empty composite command.
	 *
	 * @param label the command's label
	 */
	public CompositeCommand(String label) {
		this(label, new ArrayList());
	}

	/**
	 * Creates a composite command of commands.
	 *
	 * @param label the command's label
	 * @param commands the commands ({@link ICommand}s), in execution order
	 */
	public CompositeCommand(String label, List commands) {
		super(label);
		// The list is copied, so later changes to the caller's list do not change the composite.
		this.commands = new ArrayList(commands);
	}

	/**
	 * Answers the commands.
	 *
	 * @return the list of commands, in execution order
	 */
	protected List getCommands() {
		return commands;
	}

	/**
	 * Adds a command at the end.
	 *
	 * @see ICommand#compose(ICommand)
	 */
	public ICommand compose(ICommand command) {
		// Null is skipped; the composite itself is returned so that calls can be chained.
		if (command != null) {
			commands.add(command);
		}
		return this;
	}

	/**
	 * Answers whether the composite holds no command.
	 *
	 * @return <code>true</code> if it is empty
	 */
	public boolean isEmpty() {
		return commands.isEmpty();
	}

	/**
	 * Answers the only command of the composite when it holds one, otherwise the
	 * composite itself.
	 *
	 * @return the simplest equivalent command
	 */
	public ICommand unwrap() {
		// An empty composite answers itself.
		return commands.size() == 1 ? (ICommand) commands.get(0) : this;
	}

	/**
	 * @see ICommand#getAffectedObjects()
	 */
	public Collection getAffectedObjects() {
		// A linked set drops objects affected by more than one command and keeps the order in
		// which they were first seen.
		Collection result = new LinkedHashSet();
		for (Iterator i = commands.iterator(); i.hasNext();) {
			Collection affected = ((ICommand) i.next()).getAffectedObjects();
			if (affected != null) {
				result.addAll(affected);
			}
		}
		return new ArrayList(result);
	}

	/**
	 * @see ICommand#involvesReadOnlyNonWorkSpaceFiles()
	 */
	public boolean involvesReadOnlyNonWorkSpaceFiles() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (((ICommand) i.next()).involvesReadOnlyNonWorkSpaceFiles()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Executable when every command is.
	 *
	 * @see ICommand#isExecutable()
	 */
	public boolean isExecutable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isExecutable()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Redoable when every command is.
	 *
	 * @see ICommand#isRedoable()
	 */
	public boolean isRedoable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isRedoable()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Undoable when every command is.
	 *
	 * @see ICommand#isUndoable()
	 */
	public boolean isUndoable() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			if (!((ICommand) i.next()).isUndoable()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Executes the commands in order; the return value of an OK result is the
	 * list of the commands' return values.
	 *
	 * @see AbstractCommand#doExecute(IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		List executed = new ArrayList();
		List returnValues = new ArrayList();
		// There is one unit of work per command, and each command gets its unit as a sub-monitor.
		progressMonitor.beginTask(String.valueOf(getLabel()), commands.size());
		try {
			for (Iterator i = commands.iterator(); i.hasNext();) {
				ICommand command = (ICommand) i.next();
				// Cancellation is checked only before each command, so a command that is already
				// running is finished first.
				if (progressMonitor.isCanceled()) {
					undoCancelledCommands(executed);
					return newCancelledCommandResult();
				}
				command.execute(new SubProgressMonitor(progressMonitor, 1));
				CommandResult result = command.getCommandResult();
				if (isFailed(result)) {
					// Only the commands before the failing one are undone; the failing command is
					// not.
					undoCancelledCommands(executed);
					return result != null ? result : newCancelledCommandResult();
				}
				executed.add(command);
				// The values stay in step with the commands, and a command without a result adds
				// null. E.g. three commands returning "a", no result and "c" give [a, null, c].
				returnValues.add(result == null ? null : result.getReturnValue());
			}
		} finally {
			progressMonitor.done();
		}
		return newOKCommandResult(returnValues);
	}

	/**
	 * Undoes, in reverse order, the commands executed before one failed.
	 *
	 * @param executedCommands the commands executed so far, in execution order
	 */
	protected void undoCancelledCommands(List executedCommands) {
		for (ListIterator i = executedCommands.listIterator(executedCommands.size()); i.hasPrevious();) {
			ICommand command = (ICommand) i.previous();
			// Commands that are not undoable are skipped, and their work stays done.
			if (command.isUndoable()) {
				command.undo();
			}
		}
	}

	/**
	 * Undoes the commands in reverse order, stopping at the first failure.
	 *
	 * @see AbstractCommand#doUndo()
	 */
	protected CommandResult doUndo() {
		for (ListIterator i = commands.listIterator(commands.size()); i.hasPrevious();) {
			ICommand command = (ICommand) i.previous();
			// Undoing stops at the first failure, so the commands before it in the list stay done.
			command.undo();
			if (isFailed(command.getCommandResult())) {
				return command.getCommandResult();
			}
		}
		return newOKCommandResult();
	}

	/**
	 * Redoes the commands in order, stopping at the first failure.
	 *
	 * @see AbstractCommand#doRedo()
	 */
	protected CommandResult doRedo() {
		for (Iterator i = commands.iterator(); i.hasNext();) {
			ICommand command = (ICommand) i.next();
			command.redo();
			if (isFailed(command.getCommandResult())) {
				return command.getCommandResult();
			}
		}
		return newOKCommandResult();
	}

	/**
	 * Answers whether a result is an error or a cancellation.
	 *
	 * @param result the result, or <code>null</code> when a command made none
	 * @return <code>true</code> if the command failed
	 */
	private static boolean isFailed(CommandResult result) {
		if (result == null) {
			// A missing result counts as success.
			return false;
		}
		int severity = result.getStatus().getSeverity();
		return severity == IStatus.ERROR || severity == IStatus.CANCEL;
	}
}
