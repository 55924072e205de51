package com.ibm.xtools.comparemerge.core.internal.command;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command of a compare/merge session (accepting, rejecting, resolving a
 * difference ...), that can be undone and redone.
 */
public interface ICommand {

	/**
	 * @return the label of the command
	 */
	String getLabel();

	/**
	 * @return the result of the last execution, undo or redo
	 */
	CommandResult getCommandResult();

	/**
	 * @return the objects the command changes
	 */
	Collection getAffectedObjects();

	/**
	 * @param command a command to run after this one
	 * @return the command that runs both
	 */
	ICommand compose(ICommand command);

	/**
	 * @return whether the command can be executed
	 */
	boolean isExecutable();

	/**
	 * @return whether the command can be redone
	 */
	boolean isRedoable();

	/**
	 * @return whether the command can be undone
	 */
	boolean isUndoable();

	/**
	 * @param progressMonitor the progress monitor
	 */
	void execute(IProgressMonitor progressMonitor);

	/**
	 * Redoes the command.
	 */
	void redo();

	/**
	 * Undoes the command.
	 */
	void undo();
}
