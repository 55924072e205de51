/*
 * Stand-in for the Hyades/TPTP profiling sets (org.eclipse.hyades.trace.ui.internal.launcher.ProfilingSetsManager):
 * no profiling set is defined, so a launch gets no filter and no option.
 */
package org.eclipse.hyades.trace.ui.internal.launcher;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * The profiling filters and options of launch configurations.
 */
public class ProfilingSetsManager {

	private static final ProfilingSetsManager INSTANCE = new ProfilingSetsManager();

	private ProfilingSetsManager() {
	}

	/**
	 * @return the manager
	 */
	public static ProfilingSetsManager instance() {
		return INSTANCE;
	}

	/**
	 * @return whether monitoring starts with the process
	 */
	public boolean getAutoMonitoring(ILaunchConfiguration config) throws CoreException {
		return config.getAttribute(IProfileLaunchConfigurationConstants.ATTR_AUTO_MONITORING, true);
	}

	/**
	 * @return the filters (FilterTableElement) of the configuration's profiling set
	 */
	public ArrayList getFilters(ILaunchConfiguration config) {
		return new ArrayList();
	}

	/**
	 * @return the options (AgentConfigurationEntry) of the configuration's profiling set
	 */
	public Vector getOptions(ILaunchConfiguration config) {
		return new Vector();
	}
}
