/*
 * Opens the platform Properties view in the active workbench page. It does nothing when there is
 * no active window or page. A PartInitException from showing the view is traced, logged and
 * rethrown as a RuntimeException carrying only its message.
 */
package com.ibm.xtools.traceability.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.traceability.internal.DebugOptions;
import com.ibm.xtools.traceability.internal.TraceabilityPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * This class opens the Properties View
 */
public class PropertiesAction extends Action
{
	/**
	 * @see Action#run
	 */
	public void run()
	{
		IWorkbenchWindow workbenchWindow =
			PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		if (workbenchWindow != null)
		{
			IWorkbenchPage workbenchPage = workbenchWindow.getActivePage();

			if (workbenchPage != null)
			{
				try
				{
					// This id is the Eclipse platform's identifier for the Properties view.
					workbenchPage
						.showView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
				}
				catch (PartInitException e)
				{
					RuntimeException re = new RuntimeException(e.getMessage());
					Trace
						.catching(TraceabilityPlugin.getPlugin(), DebugOptions.EXCEPTIONS_CATCHING,
							this.getClass(), "run", e); //$NON-NLS-1$
					Log.error(TraceabilityPlugin.getPlugin(), 1, "run", e); //$NON-NLS-1$
					Trace.throwing(TraceabilityPlugin.getPlugin(), DebugOptions.EXCEPTIONS_THROWING,
							this.getClass(), "run", e); //$NON-NLS-1$
					throw re;
				}
			}
		}
	}
}
