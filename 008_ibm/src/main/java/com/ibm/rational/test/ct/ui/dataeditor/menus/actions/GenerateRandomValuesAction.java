/*
 * A menu action whose label is looked up from the plugin's message strings; it takes no TDTView,
 * and its run throws UnsupportedOperationException each time it is invoked.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.jface.action.Action;

/**
 * Generate Random Values action; not implemented yet.
 */
public class GenerateRandomValuesAction extends Action
{
	public GenerateRandomValuesAction()
	{
		super(DataPlugin.getString("ACTION_GENERATE_RANDOM_VALUES")); //$NON-NLS-1$
		// The definition id links the action to a command, so that key bindings can trigger it.
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.GenerateRandomValuesAction");
	}
	
	public void run()
	{
		throw new UnsupportedOperationException("Generate Random Values Operation is not yet implemented");
	}
}
