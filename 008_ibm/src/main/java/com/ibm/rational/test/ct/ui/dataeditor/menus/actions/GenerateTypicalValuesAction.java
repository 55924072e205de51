/*
 * Like the random-values action, it holds no view reference, gets its label from a message key,
 * and throws UnsupportedOperationException from run on every call.
 */
package com.ibm.rational.test.ct.ui.dataeditor.menus.actions;

import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;

import org.eclipse.jface.action.Action;

/**
 * Generate Typical Values action; not implemented yet.
 */
public class GenerateTypicalValuesAction extends Action
{
	public GenerateTypicalValuesAction()
	{
		super(DataPlugin.getString("ACTION_GENERATE_TYPICAL_VALUES")); //$NON-NLS-1$
		// The definition id links this action to its command, so a bound key can invoke it.
		setActionDefinitionId("com.ibm.rational.test.ct.ui.dataeditor.menus.actions.GenerateTypicalValuesAction");
	}
	
	public void run()
	{
		throw new UnsupportedOperationException("Generate Typical Values Operation is not yet implemented");
	}
}
