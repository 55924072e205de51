package com.ibm.xtools.reqpro.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Sets stereotype on a linkable uri target after an create command is executed. It is a part of a
 * composite command to implement a Lazy Command factory pattern.
 */
public class ApplyStereotypeAfterCreationCommand
		extends RpAbstractUICommand {

	private final ICommand _createElementCommand;

	private final String _qualifiedStereotypeName;

	private ICommand _applyStereotypeCommand;

	/**
	 * @param createElementCommand
	 *            execute command that returns target that can be wrapped as an
	 *            {@link ILinkable}.
	 * @param qualifiedStereotypeName
	 *            qualified name of the stereotype to be applied this command.
	 */
	public ApplyStereotypeAfterCreationCommand(ICommand createElementCommand,
			String qualifiedStereotypeName) {
		super("");//$NON-NLS-1$
		_createElementCommand = createElementCommand;
		_qualifiedStereotypeName = qualifiedStereotypeName;
	}

	@Override
	public CommandResult doExecute(IProgressMonitor progressMonitor) {
		// The create command must already have run, since its return value is the target; this
		// command is only valid after it inside the same composite.
		Object uriTarget = _createElementCommand.getCommandResult().getReturnValue();
		ILinkable linkable = LinkUtil.wrap(uriTarget);
		
		// The inner command is built at execution time and kept so undo and redo replay exactly
		// what was executed.
		_applyStereotypeCommand = linkable.getApplyStereotypeCommand(_qualifiedStereotypeName);
		if (_applyStereotypeCommand != null) {
			_applyStereotypeCommand.execute(progressMonitor);
			return _applyStereotypeCommand.getCommandResult();
		}
		return newOKCommandResult();
	}
	
	@Override
	protected CommandResult doRedo() {
		// A null inner command means no stereotype was applied, so redo and undo just report OK.
		if (_applyStereotypeCommand != null) {
			_applyStereotypeCommand.redo();
			return _applyStereotypeCommand.getCommandResult();
		}
		return newOKCommandResult();
	}

	@Override
	protected CommandResult doUndo() {
		if (_applyStereotypeCommand != null) {
			_applyStereotypeCommand.undo();
			return _applyStereotypeCommand.getCommandResult();
		}
		return newOKCommandResult();
	}

	@Override
	public boolean isRedoable() {
		return true;
	}

	@Override
	public boolean isUndoable() {
		return true;
	}
}
