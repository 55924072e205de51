/*
 * Stand-in for the Hyades/TPTP launch configuration helper
 * (org.eclipse.hyades.test.ui.launch.configurations.ExecutionHistoryLaunchConfigurationFacade): the
 * name and the workspace folder of the execution history of a test launch, kept as attributes of
 * its launch configuration.
 */
package org.eclipse.hyades.test.ui.launch.configurations;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

/**
 * Reads and writes the execution history attributes of a launch configuration.
 */
public class ExecutionHistoryLaunchConfigurationFacade {

	public static final String HISTORY_NAME = "org.eclipse.hyades.test.executionHistoryName";
	public static final String HISTORY_LOCATION = "org.eclipse.hyades.test.executionHistoryLocation";
	public static final String HISTORY_OVERRIDE = "org.eclipse.hyades.test.executionHistoryOverride";

	/**
	 * The name of the execution history, or null.
	 */
	public static String getExecutionHistoryName(ILaunchConfiguration configuration) throws CoreException {
		return configuration.getAttribute(HISTORY_NAME, (String) null);
	}

	public static void setExecutionHistoryName(ILaunchConfigurationWorkingCopy configuration, String name) {
		configuration.setAttribute(HISTORY_NAME, name);
	}

	/**
	 * The workspace folder of the execution history, or null when unset or missing.
	 */
	public static IContainer getExecutionHistoryLocation(ILaunchConfiguration configuration) throws CoreException {
		String path = configuration.getAttribute(HISTORY_LOCATION, (String) null);
		if (path == null)
			return null;
		if (Path.ROOT.toString().equals(path))
			return ResourcesPlugin.getWorkspace().getRoot();
		return (IContainer) ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
	}

	public static void setExecutionHistoryLocation(ILaunchConfigurationWorkingCopy configuration, IContainer location) {
		configuration.setAttribute(HISTORY_LOCATION, location == null ? null : location.getFullPath().toString());
	}

	/**
	 * Tells whether each launch overwrites the execution history instead of adding a new one.
	 */
	public static boolean isExecutionHistoryOverriden(ILaunchConfiguration configuration) throws CoreException {
		return configuration.getAttribute(HISTORY_OVERRIDE, false);
	}
}
