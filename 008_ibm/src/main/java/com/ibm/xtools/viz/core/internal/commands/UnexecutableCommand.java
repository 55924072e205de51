/*
 * Stands for an operation that cannot be run. It reports itself as not executable, undoable or
 * redoable, and executing it anyway yields an error result carrying its label. getStatus returns
 * the status given to the public constructor. Without one, as for the shared instance, it returns
 * a shared CANCEL status with the localized unsupported-operation message.
 */
package com.ibm.xtools.viz.core.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Placeholder for operations that we know we cannot perform yet.
 * 
 * 
 */
public class UnexecutableCommand
		extends AbstractCommand
		implements ICommandWithStatus {

	private static final UnexecutableCommand instance = new UnexecutableCommand();

	public static final String UNSUPPORTED_OPERATION = VizCoreResourceManager
		.getI18NString("CodeService.UNSUPPORTED_OPERATION_ERROR_"); //$NON-NLS-1$

	private static final IStatus CANCEL_STATUS = new Status(
		IStatus.CANCEL,
		UMLVizCorePlugin.getPluginId(),
		IStatus.CANCEL,
		UNSUPPORTED_OPERATION,
		null);
	/**
	 * Stays null for the shared instance, and a null passed to the constructor also falls back to
	 * CANCEL_STATUS.
	 */
	private IStatus status = null;

	public static final UnexecutableCommand getInstance() {
		return instance;
	}

	private UnexecutableCommand() {
		super("Unexecutable Command"); //$NON-NLS-1$
	}

	public UnexecutableCommand(IStatus status){
		this();
		this.status = status;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return newErrorCommandResult(getLabel());
	}

	/**
	 * Final, so no subclass can make this command executable.
	 */
	public final boolean isExecutable() {
		return false;
	}

	protected String getPluginId() {
		return UMLVizCorePlugin.getPluginId();
	}
	
	public boolean isRedoable() {
		return false;
	}

	public boolean isUndoable() {
		return false;
	}

	public IStatus getStatus() {
		return (status == null) ? CANCEL_STATUS : status;
	}
}
