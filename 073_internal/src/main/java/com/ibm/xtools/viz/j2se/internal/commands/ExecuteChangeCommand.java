package com.ibm.xtools.viz.j2se.internal.commands;

import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.IValidationCheckResultQuery;
import org.eclipse.ltk.core.refactoring.RefactoringCore;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.RefactoringStatusEntry;

/**
 * This class provides generic functionality for executing a <code>Change</code> by way of the command stack
 */
public class ExecuteChangeCommand extends AbstractCommand implements IValidationCheckResultQuery {

	/**
	 * A single shared NullProgressMonitor serves validation, undo and redo. Its cancel flag is
	 * reset before each use, so that an earlier cancellation does not carry over.
	 */
	private IProgressMonitor npm = new NullProgressMonitor();
	private final static String COMMAND_FAILURE_ERROR_ = J2SEResourceManager.getI18NString("ExecuteChangeCommand.COMMAND_FAILURE_ERROR_"); //$NON-NLS-1$
	private final Change change;
	/**
	 * Holds the outcome of the last execute, undo, redo or validation. isUndoable and isRedoable
	 * refuse while this is an error.
	 */
	private IStatus pendingStatus = Status.OK_STATUS;

	/**
	 * Constructor
	 * @param c Change to be executed
	 */
	public ExecuteChangeCommand(Change c) {
		super("Execute Change"); //$NON-NLS-1$
		change = c;
	}

	/**
	 * Return the Unique ID of the plugin
	 */
	protected String getPluginId() {
		return J2SEVizPlugin.getPluginId();
	}

	/**
	 * Returns true if the change is enabled and valid
	 */
	public boolean isExecutable() {
		// TODO: enhance the following expression to report on the validity of the change
		npm.setCanceled(false);
		if (change != null) {
			// Validation data must be initialized before isValid is queried on the change.
			change.initializeValidationData(npm);
		}
		// A change that could not be validated at all is still treated as valid, because isValid
		// returns true when no status was obtained.
		return change != null && change.isEnabled() && isValid(change);
	}

	/**
	 * Executes the command
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {

		CommandResult retVal = null;
		if (change != null) {
			pendingStatus = Status.OK_STATUS;
			try {
				final Change[] undos = new Change[1];
				// JavaCore.run batches the whole change into one workspace operation, so listeners
				// see a single delta.
				JavaCore.run(new IWorkspaceRunnable() { 

					public void run(IProgressMonitor m) throws CoreException {
						boolean undoInitialized = false;
						try {
							m.beginTask("", 10); //$NON-NLS-1$
							change.initializeValidationData(new SubProgressMonitor(m, 1));
							RefactoringStatus status = change.isValid(new SubProgressMonitor(m, 1));
							if (!status.hasFatalError()) {
								// A workspace checkpoint is taken on both sides of perform, and
								// the undo manager is told before and after. This brackets exactly
								// the edits made by the change.
								ResourcesPlugin.getWorkspace().checkpoint(false);
								RefactoringCore.getUndoManager().aboutToPerformChange(change);
								undos[0] = change.perform(new SubProgressMonitor(m, 1));
								ResourcesPlugin.getWorkspace().checkpoint(false);
								RefactoringCore.getUndoManager().changePerformed(change);
								change.dispose();
								// A null undo change means the change cannot be reverted. The undo
								// stack is then flushed so that no stale entry is left to undo.
								if (undos[0] != null) {
									undos[0].initializeValidationData(new SubProgressMonitor(m, 1));
									RefactoringCore.getUndoManager().addUndo("Java Code Provider Change", undos[0]); //$NON-NLS-1$
									undoInitialized = true;
								} else {
									RefactoringCore.getUndoManager().flush();
								}
							} else {
								// A fatal validation result skips perform entirely. It is recorded
								// as an error, which doExecute turns into a failed result.
								pendingStatus = asIStatus(status, IStatus.ERROR);
							}
						} catch (CoreException e) {
							// On any failure the undo stack is flushed, and an undo change that
							// was already registered is disposed of. The exception is then
							// rethrown.
							RefactoringCore.getUndoManager().flush();
							pendingStatus = e.getStatus();
							if (undos[0] != null && undoInitialized) {
								Change ch = undos[0];
								undos[0] = null;
								ch.dispose();
							}
							throw e;
						} catch (RuntimeException e) {
							RefactoringCore.getUndoManager().flush();
							pendingStatus = new Status(IStatus.ERROR, CommonCorePlugin.getPluginId(), IStatus.ERROR, 
									COMMAND_FAILURE_ERROR_, e);
							if (undos[0] != null && undoInitialized) {
								Change ch = undos[0];
								undos[0] = null;
								ch.dispose();
							}
							throw e;
						} finally {
							m.done();
						}
					}
				}, monitor);

			} catch (CoreException e) {
				// The CoreException is only traced here. The failure reaches the caller through
				// pendingStatus in the finally block.
				Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
						getClass(), "doExecute", e); //$NON-NLS-1$
			} finally {
				retVal = newCommandResult(pendingStatus);
			}
		}
		return retVal;
	}

	/**
	 * Returns true if there is a redoable change pending
	 */
	public boolean isRedoable() {
		boolean redoable = !pendingStatus.matches(IStatus.ERROR) && 
			RefactoringCore.getUndoManager().anythingToRedo();
		return redoable;
	}

	/**
	 * Executes a redo operation against the change
	 */
	protected CommandResult doRedo() {
		CommandResult retVal = null;
		try {
			npm.setCanceled(false);
			// Passing this command as the query routes validation problems to proceed and stopped.
			RefactoringCore.getUndoManager().performRedo(this, npm);
		} catch (CoreException e) {
			pendingStatus = e.getStatus();
			Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), "doUndo", e); //$NON-NLS-1$
		} finally {
			retVal = newCommandResult(pendingStatus);
		}
		return retVal;
	}

	/**
	 * Returns true if there is an undoable change pending
	 */
	public boolean isUndoable() {
		boolean undoable = !pendingStatus.matches(IStatus.ERROR) && 
		RefactoringCore.getUndoManager().anythingToUndo();
		return undoable;
	}

	/**
	 * Executes an undo operation against the change
	 */
	protected CommandResult doUndo() {
		CommandResult retVal = null;
		try {
			npm.setCanceled(false);
			RefactoringCore.getUndoManager().performUndo(this, npm);
		} catch (CoreException e) {
			pendingStatus = e.getStatus();
			Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
					getClass(), "doUndo", e); //$NON-NLS-1$
		} finally {
			retVal = newCommandResult(pendingStatus);
		}

		return retVal;
	}

	/**
	 * Returns true if the change is in a valid state (i.e. no fatal errors)
	 * @param c the change to check
	 * @return true if the change has no fatal error or could not be checked
	 */
	protected boolean isValid(final Change c) {
		RefactoringStatus status = null;
		if (c != null) {
			try {
				npm.setCanceled(false);
				status = c.isValid(npm);
			} catch (CoreException e) {
				pendingStatus = e.getStatus();
				Trace.catching(J2SEVizPlugin.getDefault(),
						J2SEVizDebugOptions.EXCEPTIONS_CATCHING, getClass(), "getStatus", e); //$NON-NLS-1$
			}
		}
		// A null status, meaning a missing change or a failed check, counts as valid.
		return status == null ? true : !status.hasFatalError();
	}

	/**
	 * Creates a result status based on the input status
	 * @param status the status of the command execution
	 * @return CommandResult with the status attached
	 */
	protected CommandResult newCommandResult(IStatus status) {
		// Any status without error severity, including warnings, becomes a plain OK result.
		if (!status.matches(IStatus.ERROR)){
			return newOKCommandResult();
		}
		// An error is wrapped in a MultiStatus that carries the generic failure message, with the
		// original status merged beneath it.
		MultiStatus errorStatus = new MultiStatus(CommonCorePlugin.getPluginId(), IStatus.ERROR, COMMAND_FAILURE_ERROR_, null);
		errorStatus.merge(status);
		return new CommandResult(errorStatus);
	}

	private IStatus asIStatus(RefactoringStatus status) {
		return asIStatus(status, 0);
	}

	private IStatus asIStatus(RefactoringStatus status, int statusMask) {

		// A status below the mask yields null, so callers must allow for no status. A mask of 0
		// accepts every severity.
		if (status.getSeverity() < statusMask){
			return null;
		}
		if (status.isOK()){
			return Status.OK_STATUS;
		}
		if (!status.hasEntries()){
			return null;
		}
		RefactoringStatusEntry entry = status.getEntryMatchingSeverity(statusMask);
		if (entry == null){
			return null;
		}
		int severity = translateSeverity(statusMask);
		String pluginId = entry.getPluginId();
		String message = entry.getMessage();
		int code = entry.getCode();
		// An entry without a plugin id is attributed to this plugin and always reported as an
		// error.
		if (pluginId == null) {//no plugin specified: default to ours
			pluginId = getPluginId();
			severity = IStatus.ERROR;
		}
		return new Status(severity, pluginId, code, message, null);
	}

	private int translateSeverity(int refactoringSeverity) {
		int severity = IStatus.ERROR;
		switch (refactoringSeverity){
		case RefactoringStatus.OK:
			severity = IStatus.OK;
			break;
		case RefactoringStatus.INFO:
			severity = IStatus.INFO;
			break;
		case RefactoringStatus.WARNING:
			//fall-through...
		case RefactoringStatus.ERROR:
			severity = IStatus.WARNING;
			break;
		case RefactoringStatus.FATAL:
			severity = IStatus.ERROR;
			break;
		default:
			break;
		}
		return severity;
	}

	/**
	 * proceed method required by IValidationCheckResultQuery interface
	 */
	public boolean proceed(RefactoringStatus status) {
		// any clients of this command
		// need to call this.isRedoable to be sure of
		// the last status of the command
		IStatus iStatus = asIStatus(status);
		if (iStatus != null){
			Log.log(J2SEVizPlugin.getDefault(), asIStatus(status));
		}
		// This always returns true, so the undo manager continues despite validation problems,
		// which are only logged.
		return true;
	}

	/**
	 * stopped method required by IValidationCheckResultQuery interface
	 */
	public void stopped(RefactoringStatus status) {
		// Stopping records the status as pending, which makes this command report itself neither
		// undoable nor redoable.
		pendingStatus = asIStatus(status, IStatus.ERROR);
		Log.log(J2SEVizPlugin.getDefault(), pendingStatus);
	}
}
