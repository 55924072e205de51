package com.ibm.xtools.common.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.CommonUIDebugOptions;
import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Shows views in the active page.
 */
public final class WorkbenchPartActivator {

	private WorkbenchPartActivator() {
		// static members only
	}

	/**
	 * Shows a view in the active page.
	 *
	 * @param viewId the view's id
	 * @return the view, or <code>null</code> if it cannot be shown
	 */
	public static IViewPart showView(String viewId) {
		// Called off the user interface thread, the workbench gives no active window, and null is
		// returned.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null) {
			return null;
		}
		try {
			// Opens the view if needed and brings it to the front.
			return page.showView(viewId);
		} catch (PartInitException e) {
			Trace.catching(CommonUIPlugin.getDefault(), CommonUIDebugOptions.EXCEPTIONS_CATCHING,
				WorkbenchPartActivator.class, "showView", e); //$NON-NLS-1$
			Log.error(CommonUIPlugin.getDefault(), 9, "Cannot show view " + viewId, e); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Shows the Properties view.
	 *
	 * @return the view, or <code>null</code>
	 */
	public static IViewPart showPropertySheet() {
		return showView(IPageLayout.ID_PROP_SHEET);
	}

	/**
	 * Shows the Problems view.
	 *
	 * @return the view, or <code>null</code>
	 */
	public static IViewPart showProblemView() {
		return showView(IPageLayout.ID_PROBLEM_VIEW);
	}
}
