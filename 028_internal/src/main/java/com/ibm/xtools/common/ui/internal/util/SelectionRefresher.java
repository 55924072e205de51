package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Sets the active part's selection again, so that the views following the
 * selection (such as the Properties view) show the changed elements.
 */
public final class SelectionRefresher {

	private SelectionRefresher() {
		// static members only
	}

	/**
	 * Sets the active part's selection again.
	 */
	public static void refreshSelection() {
		// Called off the user interface thread, the workbench gives no active window, and nothing
		// happens.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		IWorkbenchPart part = page == null ? null : page.getActivePart();
		ISelectionProvider provider = part == null ? null : part.getSite().getSelectionProvider();
		if (provider != null) {
			// The provider's selection is set to itself, so that its listeners are told of it
			// again.
			provider.setSelection(provider.getSelection());
		}
	}
}
