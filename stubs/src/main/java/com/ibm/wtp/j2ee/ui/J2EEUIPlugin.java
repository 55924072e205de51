/*
 * Stands in for the outside J2EE tooling's user interface plug-in, which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.j2ee.ui;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * The J2EE tooling's user interface plug-in: it gives the running workbench.
 */
public class J2EEUIPlugin {

	private static final J2EEUIPlugin DEFAULT = new J2EEUIPlugin();

	public static J2EEUIPlugin getDefault() {
		return DEFAULT;
	}

	public IWorkbench getWorkbench() {
		return PlatformUI.getWorkbench();
	}
}
