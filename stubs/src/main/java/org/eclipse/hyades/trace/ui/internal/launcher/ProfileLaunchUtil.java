/*
 * Stand-in for the Hyades/TPTP profiling launch helpers
 * (org.eclipse.hyades.trace.ui.internal.launcher.ProfileLaunchUtil).
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Reads the profiling settings of a launch configuration.
 */
public class ProfileLaunchUtil {

	private ProfileLaunchUtil() {
	}

	/**
	 * @return whether the profiling settings of the configuration can be used: its port, when
	 *         set, is a valid port
	 */
	public static boolean performProfilingTypesLaunch(ILaunchConfiguration config) throws CoreException {
		int port = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_PORT, 10002);
		return port > 0 && port < 65536;
	}

	/**
	 * @return the environment (name=value) of the profiled process
	 */
	public static String[] getEnvironmentVariables(ILaunchConfiguration config) throws CoreException {
		List list = config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_ENVIRONMENT, (List) null);
		return list == null ? new String[0] : (String[]) list.toArray(new String[list.size()]);
	}
}
