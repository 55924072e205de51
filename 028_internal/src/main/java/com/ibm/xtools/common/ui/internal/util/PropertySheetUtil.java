/*
 * Refreshes the Properties view's current page later on the user interface thread, following the
 * active window, page and view and doing nothing if any of them is missing.
 */
package com.ibm.xtools.common.ui.internal.util;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Refreshes the Properties view.
 */
public final class PropertySheetUtil {

	private PropertySheetUtil() {
		// static members only
	}

	/**
	 * Refreshes the page the Properties view shows, on the user interface
	 * thread.
	 */
	public static void refreshCurrentPage() {
		// asyncExec returns at once and runs the walk on the display thread, so this can be called
		// from any thread.
		Display.getDefault().asyncExec(new Runnable() {

			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				IWorkbenchPage page = window == null ? null : window.getActivePage();
				IViewPart view = page == null ? null : page.findView(IPageLayout.ID_PROP_SHEET);
				if (view instanceof PropertySheet) {
					IPage current = ((PropertySheet) view).getCurrentPage();
					// Only the standard page is refreshed; any other page is left alone.
					if (current instanceof PropertySheetPage) {
						((PropertySheetPage) current).refresh();
					}
				}
			}
		});
	}
}
