/*
 * Stand-in for the Hyades/TPTP test UI plug-in (org.eclipse.hyades.test.ui.TestUIPlugin): only its
 * error logging, to the platform log.
 */
package org.eclipse.hyades.test.ui;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.FrameworkUtil;

/**
 * Logs the errors of the test UI.
 */
public class TestUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.hyades.test.ui";

	/**
	 * Logs an exception as an error; printed when the platform is not running.
	 */
	public static void logError(Throwable throwable) {
		if (FrameworkUtil.getBundle(TestUIPlugin.class) == null) {
			throwable.printStackTrace();
			return;
		}
		ILog log = Platform.getLog(FrameworkUtil.getBundle(TestUIPlugin.class));
		log.log(new Status(IStatus.ERROR, PLUGIN_ID, 0, String.valueOf(throwable.getMessage()), throwable));
	}
}
