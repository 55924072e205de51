/*
 * Opens another instance of the Model Explorer view in the active workbench page, giving each
 * instance its own secondary id so the page creates a new view each time.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.internal.WorkbenchMessages;

public class NewModelExplorerActionDelegate
	extends AbstractActionDelegate
	implements IWorkbenchWindowActionDelegate {

	/** Counter giving each opened view a unique secondary id */
	private static long UNIQUE_ID = 0;

	protected void doRun(IProgressMonitor progressMonitor) {		
		
		IWorkbenchPage page = getWorkbenchWindow().getActivePage();
		// With no active page nothing happens.
		if (page != null ) {
			try {
				IViewPart viewpart = null;
				
				// VIEW_CREATE creates the view without activating it, so activation is done
				// separately below.
				viewpart = page.showView("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer", //$NON-NLS-1$
					String.valueOf(getNextId()), IWorkbenchPage.VIEW_CREATE);

				if(viewpart != null)
					page.activate(viewpart);
				
			} catch (PartInitException e) {
				// An initialization failure is logged and also shown to the user with its status.
				Log.error(ModelerPlugin.getInstance(), 4, e.getMessage(), e);
				ErrorDialog.openError(getWorkbenchWindow().getShell(),
					WorkbenchMessages
						.ShowView_title,
					e.getMessage(), e.getStatus());
				
			}
		}		
	}
	
	private long getNextId() {
		// The counter is incremented before it is returned, so the first id is 1, and because it
		// is static the ids stay distinct across all instances of this delegate.
		UNIQUE_ID++;
		return UNIQUE_ID;
	}
}
