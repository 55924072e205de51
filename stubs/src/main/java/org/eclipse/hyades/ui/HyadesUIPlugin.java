/*
 * Stand-in for the Hyades/TPTP user interface plug-in (org.eclipse.hyades.ui.HyadesUIPlugin): its log.
 */
package org.eclipse.hyades.ui;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Logs the errors of the Hyades user interface.
 */
public class HyadesUIPlugin {

	private static final String ID = "org.eclipse.hyades.ui"; //$NON-NLS-1$

	private HyadesUIPlugin() {
	}

	/**
	 * Writes the error to the platform log (or to the error stream without a platform).
	 */
	public static void logError(Throwable throwable) {
		IStatus status = new Status(IStatus.ERROR, ID, String.valueOf(throwable.getMessage()), throwable);
		ILog log = Platform.isRunning() ? Platform.getLog(HyadesUIPlugin.class) : null;
		if (log != null)
			log.log(status);
		else
			throwable.printStackTrace();
	}
}
