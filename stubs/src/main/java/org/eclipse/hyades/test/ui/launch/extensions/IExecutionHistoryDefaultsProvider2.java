/*
 * Stand-in for the Hyades/TPTP launch extension
 * (org.eclipse.hyades.test.ui.launch.extensions.IExecutionHistoryDefaultsProvider2).
 */
package org.eclipse.hyades.test.ui.launch.extensions;

import org.eclipse.core.resources.IContainer;
import org.eclipse.debug.core.ILaunchConfiguration;

/**
 * Gives the default name, folder and overwrite choice of the execution history of a launch.
 */
public interface IExecutionHistoryDefaultsProvider2 {

	String getDefaultName(ILaunchConfiguration configuration);

	boolean getDefaultOverrideState(ILaunchConfiguration configuration);

	IContainer getDefaultLocation(ILaunchConfiguration configuration);
}
