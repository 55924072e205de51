package com.ibm.xtools.reqpro.ui.internal.commands;

import com.ibm.xtools.reqpro.core.internal.commands.RpAbstractCommand;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;

/**
 * Base class for UI commands
 */
public abstract class RpAbstractUICommand
		extends RpAbstractCommand
{

	/**
	 * Create a UI command
	 * 
	 * @param label
	 */
	public RpAbstractUICommand(String label)
	{
		super(label);
	}

	/**
	 * Ties command results and statuses to the UI plugin rather than the core plugin.
	 */
	@Override
	protected String getPluginId()
	{
		return ReqProIntegrationUiPlugin.getPluginId();
	}
}
