package com.ibm.xtools.msl.core.internal.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;

/**
 * A command that changes a model: its work runs as a write operation of the
 * editing domain of the element it affects, in an undo interval of its own
 * (or in the open one), and it undoes and redoes through that interval. Work
 * that fails or is cancelled is rolled back.
 */
public abstract class AbstractModelCommand
	extends AbstractCommand {

	/**
	 * Read only by the editing-domain lookup and the files of the command; an element passed as
	 * something other than an EObject counts as none.
	 */
	private final EObject affectedObject;

	/** The interval of the last execution, or <code>null</code> if it ran in another one. */
	private MUndoInterval interval;

	/**
	 * @param label the label of the command
	 * @param affectedObject the element that the command changes; anything
	 *            else (or <code>null</code>) names no element
	 */
	protected AbstractModelCommand(String label, Object affectedObject) {
		super(label);
		this.affectedObject = affectedObject instanceof EObject ? (EObject) affectedObject : null;
	}

	/**
	 * @param eObject an element, or <code>null</code>
	 * @return the workspace file that holds it (none or one)
	 */
	public static Collection getWorkspaceFilesFor(EObject eObject) {
		List files = new ArrayList();
		// An element with no resource, or one whose resource maps to no workspace file, gives an
		// empty collection.
		Resource resource = eObject == null ? null : eObject.eResource();
		IFile file = resource == null ? null : EObjectResourceUtil.getFile(resource);
		if (file != null) {
			files.add(file);
		}
		return files;
	}

	/**
	 * @return the files of the element that the command changes
	 */
	public Collection getAffectedObjects() {
		return getWorkspaceFilesFor(affectedObject);
	}

	/**
	 * @return the editing domain of the element that the command changes
	 */
	protected MEditingDomain getEditingDomain() {
		return MEditingDomain.getEditingDomain(affectedObject);
	}

	/**
	 * Runs {@link #doExecute} as a write operation, in an undo interval of its
	 * own unless one is open.
	 */
	public void execute(final IProgressMonitor progressMonitor) {
		// Cleared first so that a run which throws or is abandoned leaves no interval from an
		// earlier run to undo or redo.
		interval = null;
		try {
			interval = execute(getEditingDomain(), this, new Runnable() {

				public void run() {
					// Must be the superclass method, which runs doExecute; calling this.execute
					// here would recurse.
					AbstractModelCommand.super.execute(progressMonitor);
				}
			});
		} catch (MSLActionAbandonedException e) {
			// An abandoned write is not thrown on: it becomes the command's result, with the
			// status the exception carries.
			setResult(newCommandResult(e.getStatus()));
		} catch (RuntimeException e) {
			handle(e);
		}
	}

	/**
	 * Runs the work of a command as a write operation, in an undo interval of
	 * its own unless one is open; if the command's result is then an error or a
	 * cancellation, the interval is undone. A write that fails is rolled back
	 * by the domain.
	 * 
	 * @param domain the editing domain
	 * @param command the command, whose result the work sets
	 * @param work the work
	 * @return the interval of the work, or <code>null</code> if it ran in the
	 *         open one or was rolled back
	 * @throws MSLActionAbandonedException if the write was abandoned
	 */
	static MUndoInterval execute(MEditingDomain domain, ICommand command, final Runnable work)
		throws MSLActionAbandonedException {
		// With an interval already open, the work only runs as a write in it; null is returned, so
		// this command has no interval of its own to undo or redo.
		if (domain.isUndoIntervalOpen()) {
			domain.runAsWrite(new MRunnable() {

				public Object run() {
					work.run();
					return null;
				}
			});
			return null;
		}
		// Read after the work has run, since the work sets the command's result; no result counts
		// as OK.
		MUndoInterval interval = domain.runInUndoInterval(command.getLabel(), work);
		CommandResult result = command.getCommandResult();
		int severity = result == null ? IStatus.OK : result.getStatus().getSeverity();
		if (severity == IStatus.ERROR || severity == IStatus.CANCEL) {
			// Undone and then flushed, and null is returned, so the command's own undo and redo do
			// nothing with the failed interval.
			interval.undo();
			interval.flush();
			return null;
		}
		return interval;
	}

	/**
	 * With no interval (it ran in another one, or was rolled back) there is nothing to refuse, so
	 * this answers true.
	 */
	public boolean isUndoable() {
		return interval == null || interval.canUndo();
	}

	public boolean isRedoable() {
		return interval == null || interval.canRedo();
	}

	protected CommandResult doUndo() {
		if (interval != null) {
			interval.undo();
		}
		return newOKCommandResult();
	}

	protected CommandResult doRedo() {
		if (interval != null) {
			interval.redo();
		}
		return newOKCommandResult();
	}
}
