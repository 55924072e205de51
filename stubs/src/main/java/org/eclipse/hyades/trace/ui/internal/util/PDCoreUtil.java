/*
 * Stand-in for the Hyades/TPTP profiling helpers (org.eclipse.hyades.trace.ui.internal.util.PDCoreUtil).
 * Profiling needs the Hyades profiling agent and agent controller, which are not installed here: a
 * profiled launch is refused.
 */
package org.eclipse.hyades.trace.ui.internal.util;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;

/**
 * Starts profiled processes.
 */
public class PDCoreUtil {

	/**
	 * Starts a profiled process; always false here, as no profiling agent is installed.
	 */
	public static boolean launchTrace(TraceArguments args, ArrayList classpathJars, Vector remoteJars, String traceDirectory,
			String host, ILaunch parentLaunch) {
		return false;
	}
}
