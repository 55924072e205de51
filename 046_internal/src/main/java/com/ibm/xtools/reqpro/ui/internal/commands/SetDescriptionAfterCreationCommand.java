/*
 * Copies a requirement's text into the description of an element made by an earlier creation
 * command. doExecute wraps that command's return value as an ILinkable, asks it for a
 * set-description command and runs it; undo and redo replay that same command. When the linkable
 * supplies no command, every step returns an OK result. Undo or redo before doExecute has run also
 * returns an OK result.
 */
package com.ibm.xtools.reqpro.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Sets the description of a newly-created UML element
 */
public class SetDescriptionAfterCreationCommand
		extends RpAbstractUICommand
{
	private final ICommand _createElementCommand;
	/**
	 * Stays null until doExecute runs, and also stays null when the element offers no
	 * set-description command.
	 */
	private ICommand _setDescriptionCommand;
	private final RpRequirement _requirement;

	public SetDescriptionAfterCreationCommand(ICommand createElementCommand,
			RpRequirement requirement)
	{
		super(ResourceManager.getI18NString("SetDescriptionCommand.label")); //$NON-NLS-1$
		_createElementCommand = createElementCommand;
		_requirement = requirement;
	}

	public RpRequirement getRequirement()
	{
		return _requirement;
	}

	@Override
	public CommandResult doExecute(IProgressMonitor progressMonitor)
	{
		// The creation command must have executed first, because its return value is the element
		// to describe.
		Object uriTarget = _createElementCommand.getCommandResult()
				.getReturnValue();
		RpRequirement requirement = getRequirement();
		String description = requirement.getText();
		ILinkable irl = LinkUtil.wrap(uriTarget);
		_setDescriptionCommand = irl.getSetDescriptionCommand(description);
		if (_setDescriptionCommand != null)
		{
			_setDescriptionCommand.execute(progressMonitor);
			return _setDescriptionCommand.getCommandResult();
		} else
		{
			return newOKCommandResult();
		}
	}

	@Override
	protected CommandResult doRedo()
	{
		if (_setDescriptionCommand != null)
		{
			_setDescriptionCommand.redo();
			return _setDescriptionCommand.getCommandResult();
		} else
		{
			return newOKCommandResult();
		}
	}

	@Override
	protected CommandResult doUndo()
	{
		if (_setDescriptionCommand != null)
		{
			_setDescriptionCommand.undo();
			return _setDescriptionCommand.getCommandResult();
		} else
		{
			return newOKCommandResult();
		}
	}

	@Override
	public boolean isRedoable()
	{
		return true;
	}

	@Override
	public boolean isUndoable()
	{
		return true;
	}
}
