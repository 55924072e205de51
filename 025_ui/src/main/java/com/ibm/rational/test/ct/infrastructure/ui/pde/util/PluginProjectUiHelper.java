package com.ibm.rational.test.ct.infrastructure.ui.pde.util;

import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.pde.internal.ui.wizards.tools.ConvertedProjectsPage;

/**
 * Helper that complements PluginProjectHelper with UI-specific features for the configuration of plugin projects.
 * @see PluginProjectHelper
 */
public class PluginProjectUiHelper {
	
	/*===================================================================================*
	 * 
	 * Convert
	 * 
	 *===================================================================================*/	
	/**
	 * Convert existing project to plugin project, then invoke the plugin builder on it.
	 * @param project, the existing project to convert
	 * @param monitor, the display for progress report
	 * @throws CoreException
	 */
	public static void convertToPluginProject(IProject project, IProgressMonitor monitor) throws CoreException {
		// Each step takes one unit of the caller's monitor, so the caller should allot two units
		// for this method.
		ConvertedProjectsPage.convertProject(project, new SubProgressMonitor(monitor, 1));
		// The builder runs only after conversion; if convertProject throws, the builder is never
		// invoked.
		PluginProjectHelper.invokePluginBuilder(project, new SubProgressMonitor(monitor, 1));
	}
}
