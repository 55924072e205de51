package com.ibm.xtools.msl.core.internal.command;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * A composite of commands that change models: its commands run as one write
 * operation of the shared editing domain, in one undo interval, and undo and
 * redo as one. If it fails or is cancelled, all its changes are rolled back.
 */
public class CompositeModelCommand
	extends CompositeCommand {

	/** The interval of the last execution, or <code>null</code> if it ran in another one. */
	private MUndoInterval interval;

	/**
	 * @param label the label of the command
	 */
	public CompositeModelCommand(String label) {
		super(label);
	}

	public void execute(final IProgressMonitor progressMonitor) {
		// Reset first, so a failed run cannot undo through the interval of an earlier run.
		interval = null;
		try {
			interval = AbstractModelCommand.execute(MSLEditingDomain.INSTANCE, this, new Runnable() {

				public void run() {
					// The children run inside the write, so all their changes fall in the one
					// interval.
					CompositeModelCommand.super.execute(progressMonitor);
				}
			});
		} catch (MSLActionAbandonedException e) {
			// An abandoned action yields a result that carries its status instead of throwing.
			setResult(newCommandResult(e.getStatus()));
		} catch (RuntimeException e) {
			handle(e);
		}
	}

	protected CommandResult doUndo() {
		// With no interval of its own, the composite undoes its commands one by one.
		if (interval == null) {
			return super.doUndo();
		}
		interval.undo();
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		// With no interval of its own, the composite redoes its commands one by one.
		if (interval == null) {
			return super.doRedo();
		}
		interval.redo();
		return newOKCommandResult();
	}
}
