package com.ibm.xtools.common.core.internal.command;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.l10n.ResourceManager;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * The base of commands: a subclass does its work in {@link #doExecute},
 * {@link #doUndo} and {@link #doRedo}, and the result of the last of them is
 * the command's result.
 */
public abstract class AbstractCommand implements ICommand {

	/** The message of a command that the user cancelled. */
	public static final String CANCELLED_MESSAGE = ResourceManager
		.getI18NString("AbstractCommand.cancelled"); //$NON-NLS-1$

	/** The status code of the results made here. */
	private static final int RESULT_CODE = 0;

	/** The command's label. */
	private final String label;

	/** The result of the last execute, undo or redo. */
	private CommandResult commandResult;

	/**
	 * Creates a command.
	 *
	 * @param label the command's label
	 */
	protected AbstractCommand(String label) {
		super();
		this.label = label;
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
	 * Sets the command's result.
	 *
	 * @param result the result
	 */
	protected void setResult(CommandResult result) {
		this.commandResult = result;
	}

	/**
	 * Answers the id of the plug-in the result statuses are made for.
	 *
	 * @return the plug-in id
	 */
	protected String getPluginId() {
		return CommonCorePlugin.getPluginId();
	}

	/**
	 * Answers the objects the command changes; none here.
	 *
	 * @see ICommand#getAffectedObjects()
	 */
	public Collection getAffectedObjects() {
		// The empty list is immutable; a subclass that affects objects overrides this method
		// instead of adding to the list.
		return Collections.EMPTY_LIST;
	}

	/**
	 * @see ICommand#involvesReadOnlyNonWorkSpaceFiles()
	 */
	public boolean involvesReadOnlyNonWorkSpaceFiles() {
		return false;
	}

	/**
	 * Answers a validator of the affected files when the command affects any
	 * object.
	 *
	 * @see ICommand#getValidator()
	 */
	public CMValidator getValidator() {
		Collection affected = getAffectedObjects();
		// There is no validator when nothing is affected, and the command manager then executes
		// without asking.
		return (affected == null || affected.isEmpty()) ? null : new CMValidator();
	}

	/**
	 * Composes this command with another into a composite command.
	 *
	 * @see ICommand#compose(ICommand)
	 */
	public ICommand compose(ICommand command) {
		// The composite takes this command's label; a null command is not added, which leaves a
		// composite of this command alone.
		return new CompositeCommand(getLabel()).compose(this).compose(command);
	}

	/**
	 * @see ICommand#isExecutable()
	 */
	public boolean isExecutable() {
		return true;
	}

	/**
	 * @see ICommand#isRedoable()
	 */
	public boolean isRedoable() {
		return true;
	}

	/**
	 * @see ICommand#isUndoable()
	 */
	public boolean isUndoable() {
		return true;
	}

	/**
	 * Runs {@link #doExecute} and keeps its result; a cancelled monitor gives a
	 * cancelled result.
	 *
	 * @see ICommand#execute(IProgressMonitor)
	 */
	public void execute(IProgressMonitor progressMonitor) {
		// A null monitor is replaced, so doExecute never gets null.
		IProgressMonitor monitor = (progressMonitor == null) ? new NullProgressMonitor() : progressMonitor;
		try {
			CommandResult result = doExecute(monitor);
			// A cancelled monitor turns an OK, warning or missing result into a cancelled one, but
			// an error result is kept so that its cause is not hidden.
			if (monitor.isCanceled() && (result == null || result.getStatus().getSeverity() != IStatus.ERROR)) {
				result = newCancelledCommandResult();
			}
			setResult(result);
		} finally {
			// This runs even when doExecute throws, and the result then stays that of the previous
			// execute, undo or redo.
			cleanup();
		}
	}

	/**
	 * Drops what the command held only for its execution; runs after each
	 * execution. Nothing by default.
	 */
	protected void cleanup() {
		// nothing held by default
	}

	/**
	 * @see ICommand#redo()
	 */
	public void redo() {
		// Undo and redo do not run cleanup.
		setResult(doRedo());
	}

	/**
	 * @see ICommand#undo()
	 */
	public void undo() {
		setResult(doUndo());
	}

	/**
	 * Does the command's work.
	 *
	 * @param progressMonitor the monitor of the work
	 * @return the result
	 */
	protected abstract CommandResult doExecute(IProgressMonitor progressMonitor);

	/**
	 * Redoes the command's work; nothing here.
	 *
	 * @return the result
	 */
	protected CommandResult doRedo() {
		return newOKCommandResult();
	}

	/**
	 * Undoes the command's work; nothing here.
	 *
	 * @return the result
	 */
	protected CommandResult doUndo() {
		return newOKCommandResult();
	}

	/**
	 * Records an exception as the command's error result.
	 *
	 * @param exception the exception
	 */
	protected void handle(Exception exception) {
		Trace.catching(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.EXCEPTIONS_CATCHING, getClass(),
			"handle", exception); //$NON-NLS-1$
		// The error is logged as well as traced, so it shows without debug options turned on.
		Log.error(CommonCorePlugin.getDefault(), RESULT_CODE, exception.getLocalizedMessage(), exception);
		// String.valueOf turns a null message into the text "null"; the status keeps the
		// exception.
		setResult(new CommandResult(new Status(IStatus.ERROR, getPluginId(), RESULT_CODE,
			String.valueOf(exception.getLocalizedMessage()), exception)));
	}

	/**
	 * Makes a result of a status.
	 *
	 * @param status the status
	 * @return the result
	 */
	protected CommandResult newCommandResult(IStatus status) {
		return new CommandResult(status);
	}

	/**
	 * Makes an OK result.
	 *
	 * @return the result
	 */
	protected CommandResult newOKCommandResult() {
		return newOKCommandResult(null);
	}

	/**
	 * Makes an OK result with a return value.
	 *
	 * @param returnValue the value
	 * @return the result
	 */
	protected CommandResult newOKCommandResult(Object returnValue) {
		// OK results have an empty message and no exception.
		return new CommandResult(new Status(IStatus.OK, getPluginId(), RESULT_CODE, "", null), returnValue); //$NON-NLS-1$
	}

	/**
	 * Makes a cancelled result.
	 *
	 * @return the result
	 */
	protected CommandResult newCancelledCommandResult() {
		return new CommandResult(new Status(IStatus.CANCEL, getPluginId(), RESULT_CODE, "", null)); //$NON-NLS-1$
	}

	/**
	 * Makes an error result.
	 *
	 * @param errorMessage the error's message
	 * @return the result
	 */
	protected CommandResult newErrorCommandResult(String errorMessage) {
		return new CommandResult(new Status(IStatus.ERROR, getPluginId(), RESULT_CODE, String.valueOf(errorMessage), null));
	}

	/**
	 * Makes a warning result with a return value.
	 *
	 * @param warningMessage the warning's message
	 * @param returnValue the value
	 * @return the result
	 */
	protected CommandResult newWarningCommandResult(String warningMessage, Object returnValue) {
		return new CommandResult(new Status(IStatus.WARNING, getPluginId(), RESULT_CODE, String.valueOf(warningMessage), null), returnValue);
	}
}
