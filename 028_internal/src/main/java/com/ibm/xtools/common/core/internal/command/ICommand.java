package com.ibm.xtools.common.core.internal.command;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Unit of work run through the command manager; callers are expected to check isExecutable,
 * isUndoable and isRedoable before the matching call.
 */
public interface ICommand {
	/**
	 * A human-readable label for this command. This typically describes what
	 * this command does.
	 */
	public String getLabel();

	/**
	 * Get the result of executing this command
	 */
	public CommandResult getCommandResult();

	/**
	 * Returns a collection of objects that are involved in this command.
	 */
	public Collection getAffectedObjects();

	/**
	 * Return true, if the command involves read-only files outside the workspace.
	 */
	public boolean involvesReadOnlyNonWorkSpaceFiles();

	/**
	 * Returns {@link CMValidator} that is used to validate the command.
	 */
	public CMValidator getValidator();

	/**
	 * @return the command composed of this command and the specified other
	 *         command.
	 */

	public ICommand compose(ICommand other);

	/**
	 * @return true iff this command can be executed.
	 */
	public boolean isExecutable();

	/**
	 * @return true iff this command can be redone.
	 */
	public boolean isRedoable();

	/**
	 * @return true iff this command can be undone.
	 */
	public boolean isUndoable();

	/**
	 * Command Execution proper.
	 * 
	 * @param progressMonitor
	 *            the progress monitor used to report progress
	 */
	public void execute(IProgressMonitor progressMonitor);

	/**
	 * Redo the command.
	 */
	public void redo();

	/**
	 * Undo the command.
	 */
	public void undo();


}
