/*
 * Names an element made by an earlier creation command after a requirement. doExecute reads the
 * element from that command's result, builds the name, gets a set-name command from the wrapped
 * ILinkable and runs it. Undo and redo replay that command. Every step returns an OK result when
 * no such command exists.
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
 * Sets the name of a newly-created UML element
 */
public class SetNameAfterCreationCommand
		extends RpAbstractUICommand
{

	private final ICommand _createElementCommand;
	/**
	 * Null until doExecute runs, or when the element offers no set-name command.
	 */
	private ICommand _setNameCommand;
	private final RpRequirement _requirement;

	public SetNameAfterCreationCommand(ICommand createElementCommand,
			RpRequirement requirement)
	{
		super(ResourceManager.getI18NString("SetNameCommand.label")); //$NON-NLS-1$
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
		// The creation command must have executed before this one, since its return value is the
		// element to rename.
		Object uriTarget = _createElementCommand.getCommandResult()
				.getReturnValue();
		RpRequirement requirement = getRequirement();
		String name = requirement.getName();
		// A requirement without a name falls back to its text, cut to 128 characters. A
		// 300-character text gives its first 128 characters; a 50-character text is used whole.
		if (name.equals(""))
		{
			if (requirement.getText().length() > 128)
			{
				name = requirement.getText().substring(0, 128);
			} else
			{
				name = requirement.getText();
			}
		}
		ILinkable irl = LinkUtil.wrap(uriTarget);
		_setNameCommand = irl.getSetNameCommand(name);
		if (_setNameCommand != null)
		{
			_setNameCommand.execute(progressMonitor);
			return _setNameCommand.getCommandResult();
		} else
		{
			return newOKCommandResult();
		}
	}

	@Override
	protected CommandResult doRedo()
	{
		if (_setNameCommand != null)
		{
			_setNameCommand.redo();
			return _setNameCommand.getCommandResult();
		} else
		{
			return newOKCommandResult();
		}
	}

	@Override
	protected CommandResult doUndo()
	{
		if (_setNameCommand != null)
		{
			_setNameCommand.undo();
			return _setNameCommand.getCommandResult();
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
