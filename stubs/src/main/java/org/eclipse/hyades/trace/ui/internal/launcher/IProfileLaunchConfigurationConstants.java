/*
 * Stand-in for the Hyades/TPTP profiling launch attributes
 * (org.eclipse.hyades.trace.ui.internal.launcher.IProfileLaunchConfigurationConstants).
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

/**
 * The attributes of a launch configuration that profiling reads.
 */
public interface IProfileLaunchConfigurationConstants {

	/** The host of the agent controller. */
	String ATTR_HOSTNAME = "org.eclipse.hyades.trace.ui.ATTR_HOSTNAME"; //$NON-NLS-1$

	/** The port of the agent controller. */
	String ATTR_PORT = "org.eclipse.hyades.trace.ui.ATTR_PORT"; //$NON-NLS-1$

	/** The project the profiling models go to. */
	String ATTR_DESTINATION_PROJECT = "org.eclipse.hyades.trace.ui.ATTR_DESTINATION_PROJECT"; //$NON-NLS-1$

	/** The monitor the profiling models go to. */
	String ATTR_DESTINATION_MONITOR = "org.eclipse.hyades.trace.ui.ATTR_DESTINATION_MONITOR"; //$NON-NLS-1$

	/** Whether the profile is written to a file. */
	String ATTR_PROFILE_TO_FILE = "org.eclipse.hyades.trace.ui.ATTR_PROFILE_TO_FILE"; //$NON-NLS-1$

	/** The file the profile is written to. */
	String ATTR_DESTINATION_FILE = "org.eclipse.hyades.trace.ui.ATTR_DESTINATION_FILE"; //$NON-NLS-1$

	/** The environment (name=value strings) of the profiled process. */
	String ATTR_ENVIRONMENT = "org.eclipse.hyades.trace.ui.ATTR_ENVIRONMENT"; //$NON-NLS-1$

	/** Whether monitoring starts with the process. */
	String ATTR_AUTO_MONITORING = "org.eclipse.hyades.trace.ui.ATTR_AUTO_MONITORING"; //$NON-NLS-1$
}
