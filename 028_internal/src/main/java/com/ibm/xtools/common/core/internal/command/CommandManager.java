package com.ibm.xtools.common.core.internal.command;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Executes commands and keeps their undo and redo history; tells its listeners
 * of every change.
 */
public class CommandManager {

	/**
	 * What a command manager is doing.
	 */
	public static final class State {

		/** Doing nothing. */
		public static final State IDLE = new State("Idle"); //$NON-NLS-1$

		/** Executing a command. */
		public static final State EXECUTING = new State("Executing"); //$NON-NLS-1$

		/** Undoing a command. */
		public static final State UNDOING = new State("Undoing"); //$NON-NLS-1$

		/** Redoing a command. */
		public static final State REDOING = new State("Redoing"); //$NON-NLS-1$

		/** Clearing the history. */
		public static final State CLEARING = new State("Clearing"); //$NON-NLS-1$

		private final String name;

		private State(String name) {
			this.name = name;
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return name;
		}
	}

	/** The shared command manager. */
	private static final CommandManager DEFAULT = new CommandManager();

	/** The commands that can be undone, the last executed first. */
	private final LinkedList undoStack = new LinkedList();

	/** The commands that can be redone, the last undone first. */
	private final LinkedList redoStack = new LinkedList();

	/** The listeners. */
	private final List listeners = new ArrayList();

	/** What the manager is doing. */
	private State state = State.IDLE;

	/**
	 * Creates a command manager with an empty history.
	 */
	public CommandManager() {
		super();
	}

	/**
	 * Answers the shared command manager.
	 *
	 * @return the command manager
	 */
	public static CommandManager getDefault() {
		return DEFAULT;
	}

	/**
	 * Answers what the manager is doing.
	 *
	 * @return the state
	 */
	public State getState() {
		return state;
	}

	/**
	 * Adds a listener.
	 *
	 * @param listener the listener
	 */
	public void addCommandManagerChangeListener(ICommandManagerChangeListener listener) {
		// A listener is added only once; adding it again does nothing.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Removes a listener.
	 *
	 * @param listener the listener
	 */
	public void removeCommandManagerChangeListener(ICommandManagerChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Executes a command.
	 *
	 * @param command the command
	 * @return the command's result
	 */
	public CommandResult execute(ICommand command) {
		return execute(command, new NullProgressMonitor());
	}

	/**
	 * Executes a command when it is executable and its validator allows it. A
	 * command that succeeds is added to the undo history (and clears the redo
	 * history) if it is undoable; otherwise the whole history is cleared, as it
	 * can no longer be undone.
	 *
	 * @param command the command
	 * @param progressMonitor the monitor of the work
	 * @return the command's result (a cancelled result if it was not executed)
	 */
	public CommandResult execute(ICommand command, IProgressMonitor progressMonitor) {
		// A command that is not executable, or that its validator refuses, is not run, the history
		// stays as it is and no listener is told.
		if (!command.isExecutable()) {
			return newResult(IStatus.CANCEL);
		}
		CMValidator validator = command.getValidator();
		if (validator != null && !validator.okToEdit(command)) {
			return newResult(IStatus.CANCEL);
		}
		// The state goes back to idle even when the command throws; the history and the listeners
		// are then not updated.
		state = State.EXECUTING;
		try {
			command.execute(progressMonitor);
		} finally {
			state = State.IDLE;
		}
		CommandResult result = command.getCommandResult();
		// A command that sets no result counts as OK.
		if (result == null) {
			result = newResult(IStatus.OK);
		}
		int severity = result.getStatus().getSeverity();
		// Errors and cancellations leave the history untouched. A success clears the redo history,
		// since those commands no longer follow from the current state.
		if (severity != IStatus.ERROR && severity != IStatus.CANCEL) {
			redoStack.clear();
			if (command.isUndoable()) {
				undoStack.addFirst(command);
			} else {
				// The commands before a non-undoable one can no longer be undone past it, so they
				// are dropped.
				undoStack.clear();
			}
		}
		// Listeners are told after every command that ran, failed or not.
		fireChange(command);
		return result;
	}

	/**
	 * Answers whether there is a command to undo.
	 *
	 * @return <code>true</code> if {@link #undo()} undoes a command
	 */
	public boolean canUndo() {
		return !undoStack.isEmpty();
	}

	/**
	 * Answers whether there is a command to redo.
	 *
	 * @return <code>true</code> if {@link #redo()} redoes a command
	 */
	public boolean canRedo() {
		// Only the next command is checked, so a command that is not redoable blocks redo while
		// staying in the history.
		return !redoStack.isEmpty() && ((ICommand) redoStack.getFirst()).isRedoable();
	}

	/**
	 * Answers the label of the command that undo would undo.
	 *
	 * @return the label, or <code>null</code> if there is none
	 */
	public String getUndoLabel() {
		return undoStack.isEmpty() ? null : ((ICommand) undoStack.getFirst()).getLabel();
	}

	/**
	 * Answers the label of the command that redo would redo.
	 *
	 * @return the label, or <code>null</code> if there is none
	 */
	public String getRedoLabel() {
		return redoStack.isEmpty() ? null : ((ICommand) redoStack.getFirst()).getLabel();
	}

	/**
	 * Answers the command that undo would undo.
	 *
	 * @return the command, or <code>null</code> if there is none
	 */
	public ICommand getUndoCommand() {
		return undoStack.isEmpty() ? null : (ICommand) undoStack.getFirst();
	}

	/**
	 * Answers the command that redo would redo.
	 *
	 * @return the command, or <code>null</code> if there is none
	 */
	public ICommand getRedoCommand() {
		return redoStack.isEmpty() ? null : (ICommand) redoStack.getFirst();
	}

	/**
	 * Undoes the last executed (or redone) command.
	 */
	public void undo() {
		if (!canUndo()) {
			return;
		}
		// The command leaves the undo stack before undo runs, and goes to the redo stack only when
		// undo returns normally.
		ICommand command = (ICommand) undoStack.removeFirst();
		state = State.UNDOING;
		try {
			command.undo();
		} finally {
			state = State.IDLE;
		}
		redoStack.addFirst(command);
		fireChange(command);
	}

	/**
	 * Redoes the last undone command.
	 */
	public void redo() {
		if (!canRedo()) {
			return;
		}
		ICommand command = (ICommand) redoStack.removeFirst();
		state = State.REDOING;
		try {
			command.redo();
		} finally {
			state = State.IDLE;
		}
		undoStack.addFirst(command);
		fireChange(command);
	}

	/**
	 * Forgets the commands that could be redone.
	 */
	public void clearRedo() {
		redoStack.clear();
		fireChange(null);
	}

	/**
	 * Forgets the whole history.
	 */
	public void clear() {
		state = State.CLEARING;
		try {
			undoStack.clear();
			redoStack.clear();
			fireChange(null);
		} finally {
			state = State.IDLE;
		}
	}

	/**
	 * Results made here have code 0 and an empty message.
	 */
	private CommandResult newResult(int severity) {
		return new CommandResult(new Status(severity, CommonCorePlugin.getPluginId(), 0, "", null)); //$NON-NLS-1$
	}

	private void fireChange(ICommand command) {
		CommandManagerChangeEvent event = new CommandManagerChangeEvent(this, command);
		// The loop iterates over a copy, so a listener can add or remove listeners while it is
		// being told.
		for (Iterator i = new ArrayList(listeners).iterator(); i.hasNext();) {
			((ICommandManagerChangeListener) i.next()).commandManagerChanged(event);
		}
	}
}
