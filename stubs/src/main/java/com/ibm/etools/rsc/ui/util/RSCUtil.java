/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.ui.util;

import com.ibm.etools.rsc.ui.view.DBAExplorer;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Helpers of the data tooling views.
 */
public final class RSCUtil {

	private RSCUtil() {
	}

	/** Whether the database explorer is the active part of the active page. */
	public static boolean isDBAExplorerViewActive(IWorkbench workbench) {
		IWorkbenchPage page = workbench.getActiveWorkbenchWindow() == null ? null : workbench.getActiveWorkbenchWindow().getActivePage();
		return page != null && page.getActivePart() instanceof DBAExplorer;
	}
}
