/*
 * Stands in for the outside server tooling's user interface entry point,
 * which no registry serves: written from its callers.
 * No application server is installed with this program.
 */
package com.ibm.wtp.server.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Runs workspace elements on a server.
 */
public class ServerUICore {

	private ServerUICore() {
		super();
	}

	/**
	 * Says that no server is installed to run the element on.
	 * 
	 * @param element the element to run (e.g. an enterprise bean)
	 * @param launchMode "run", "debug" or "profile"
	 */
	public static void runOnServer(Object element, String launchMode) {
		final String message = "No server is installed: " + element + " cannot run in " + launchMode + " mode."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		final Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				MessageDialog.openInformation(display.getActiveShell(), "Run on Server", message); //$NON-NLS-1$
			}
		});
	}
}
