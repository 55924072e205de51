/*
 * Shows the property sheet through the workbench activator when run; any exception is traced and
 * logged instead of thrown.
 */
package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

import org.eclipse.jface.action.Action;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Opens the documentation window (the property sheet).
 */
class DocumentationWindowAction
		extends Action
{

	protected DocumentationWindowAction(String id)
	{
		super();
		// Only the id is set here; text, image and enablement keep the Action defaults.
		this.setId(id);
	}

	/* @see org.eclipse.jface.action.Action#run() */
	public void run()
	{
		try
		{

			WorkbenchPartActivator.showPropertySheet();
		}
		catch (Exception e)
		{
			// Every exception, including runtime ones, stops here, so a failure to show the sheet
			// never reaches the caller of run.
			Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass(), e.getMessage(), e);

			Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.GENERAL_UI_FAILURE,
					e.getMessage(), e);
		}
	}

}
