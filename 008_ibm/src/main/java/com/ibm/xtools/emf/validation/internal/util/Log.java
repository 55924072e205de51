package com.ibm.xtools.emf.validation.internal.util;

import org.eclipse.core.runtime.IStatus;

import com.ibm.xtools.emf.validation.internal.EMFModelValidationPlugin;

/**
 * Logs the statuses of the validation service in its plug-in's log.
 */
public final class Log {

	private Log() {
		super();
	}

	/**
	 * @param status a status to log (on the standard error stream outside the
	 *            platform)
	 */
	public static void log(IStatus status) {
		EMFModelValidationPlugin plugin = EMFModelValidationPlugin.getPlugin();
		// When there is no running plug-in, as outside the platform, the status goes to standard
		// error so that it is not lost.
		if (plugin != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(status);
		}
	}
}
