package com.ibm.xtools.viz.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 * Lightweight command that performs no operation.
 * 
 * Useful when a command sequence decides that it has nothing to offer for execution. Its
 * doExecute, doUndo and doRedo methods simply return an OK result.
 * 
 */
public class NoopCodeCommand
		extends AbstractCommand
		implements ICommandWithStatus {

	/**
	 * Shared instance; the public constructor also allows separate instances.
	 */
	private final static NoopCodeCommand instance = new NoopCodeCommand();

	/**
	 * One OK result object is created per instance and returned by execute, undo and redo alike.
	 */
	private final CommandResult result = newOKCommandResult();

	public static final NoopCodeCommand getInstance() {
		return instance;
	}

	public NoopCodeCommand() {
		super("No Code Operation Required"); //$NON-NLS-1$
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return result;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doRedo()
	 */
	protected CommandResult doRedo() {
		return result;
	}

	/*
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doUndo()
	 */
	protected CommandResult doUndo() {
		return result;
	}

	/**
	 * Always true so that a sequence containing this command is never blocked by it.
	 */
	public boolean isExecutable() {
		return true;
	}

	public boolean isRedoable() {
		return true;
	}

	public boolean isUndoable() {
		return true;
	}

	/**
	 * Answer the OK status, since this command does nothing and is always
	 * executable/redoable/undoable.
	 * 
	 */
	public IStatus getStatus() {
		return Status.OK_STATUS;
	}
}
