/*
 * Action handler that starts find and replace with the current structured selection through a new
 * FindAndReplaceActionHelper on each run. Its text comes from ResourceManager in the constructor,
 * and refresh leaves it enabled for any selection, empty ones included.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbenchPart;

public class FindAndReplaceActionHandler extends AbstractModelActionHandler {
	
	protected void doRun( IProgressMonitor progressMonitor )
	{
		FindAndReplaceActionHelper  faraH = new FindAndReplaceActionHelper( );
		faraH.doDialog(getStructuredSelection());		
	}
	
	public FindAndReplaceActionHandler( IWorkbenchPart workbenchPart )
	{
		super(workbenchPart);

		setText( ResourceManager.getInstance().getString( "FindAndReplaceActionHandler.Name" ) ); //$NON-NLS-1$

	}
	
    /**
     * This always enables the current action handler.
     */
	public void refresh() {
    	setEnabled(true);		
    }
}
