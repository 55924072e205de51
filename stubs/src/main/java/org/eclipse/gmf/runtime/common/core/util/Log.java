/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Writes messages to the log of a plug-in.
 */
public class Log {

	private Log() {
		super();
	}

	/**
	 * Logs a warning in the plug-in's log.
	 *
	 * @param plugin the plug-in whose log receives the entry
	 * @param code the plug-in specific status code
	 * @param message the message
	 * @param throwable the exception, or <code>null</code>
	 */
	public static void warning(Plugin plugin, int code, String message, Throwable throwable) {
		if (plugin != null) {
			plugin.getLog().log(new Status(IStatus.WARNING, plugin.getBundle().getSymbolicName(), code,
				String.valueOf(message), throwable));
		}
	}
}
