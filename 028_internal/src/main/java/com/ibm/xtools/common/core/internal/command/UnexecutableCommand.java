/*
 * A command that reports itself as neither executable, undoable nor redoable, whose execution body
 * returns a null result; callers share the single INSTANCE rather than constructing new ones.
 */
package com.ibm.xtools.common.core.internal.command;

import org.eclipse.core.runtime.IProgressMonitor;

public class UnexecutableCommand
	extends AbstractCommand {

	public static final UnexecutableCommand INSTANCE = new UnexecutableCommand();

	/**
	 * Protected, so subclasses can extend it while other code uses INSTANCE.
	 */
	protected UnexecutableCommand() {
		super(null);
	}

	protected CommandResult doExecute(
			IProgressMonitor progressMonitor) {
		return null;
	}

	public boolean isExecutable() {
		return false;
	}

	public boolean isRedoable() {
		return false;
	}

	public boolean isUndoable() {
		return false;
	}
}
