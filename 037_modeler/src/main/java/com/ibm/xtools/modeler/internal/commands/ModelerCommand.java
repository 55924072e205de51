package com.ibm.xtools.modeler.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

/**
 * Base class for commands within com.ibm.xtools.modeler.
 */
public abstract class ModelerCommand
	extends AbstractCommand {

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            The command's name.
	 */
	protected ModelerCommand(String name) {
		super(name);
	}

	/**
	 * @see AbstractCommand#getPluginId()
	 */
	@Override
    protected String getPluginId() {
		// Status results from these commands are tagged with the modeler plug-in id.
		return ModelerPlugin.getPluginId();
	}
}
