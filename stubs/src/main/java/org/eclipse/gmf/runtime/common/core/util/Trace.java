/*
 * Stand-in for the GMF runtime class of the same name (not served by any registry).
 */
package org.eclipse.gmf.runtime.common.core.util;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Writes trace messages of a plug-in when its debug option is on.
 */
public class Trace {

	private Trace() {
		super();
	}

	/**
	 * Traces a caught exception, if the plug-in is debugging and the option is on.
	 *
	 * @param plugin the plug-in
	 * @param option the debug option (relative to the plug-in id)
	 * @param clazz the class that caught the exception
	 * @param methodName the method (or message)
	 * @param throwable the exception
	 */
	public static void catching(Plugin plugin, String option, Class clazz, String methodName, Throwable throwable) {
		if (plugin != null && plugin.isDebugging()
			&& "true".equalsIgnoreCase(Platform.getDebugOption(plugin.getBundle().getSymbolicName() + option))) { //$NON-NLS-1$
			System.out.println("*** caught in " + clazz.getName() + "#" + methodName + ": " + throwable); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
