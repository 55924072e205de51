/*
 * Opens or brings forward the workbench properties view in the active window's page; with no
 * active window or page it does nothing.
 */
package com.ibm.xtools.msl.ui.internal.views.properties;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the properties view of the active page.
 */
public class PropertyPageViewAction
	extends Action {

	public void run() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page != null) {
			try {
				page.showView(IPageLayout.ID_PROP_SHEET);
			} catch (PartInitException e) {
				// A failure to open the view is rethrown unchecked, carrying only its message.
				throw new IllegalStateException(e.getMessage());
			}
		}
	}
}
