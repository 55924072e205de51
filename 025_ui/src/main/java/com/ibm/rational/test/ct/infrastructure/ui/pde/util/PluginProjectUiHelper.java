package com.ibm.rational.test.ct.infrastructure.ui.pde.util;

import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.pde.internal.ui.wizards.tools.ConvertProjectToPluginOperation;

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
		try {
			new ConvertProjectToPluginOperation(new IProject[] {project}, false).run(new SubProgressMonitor(monitor, 1));
		} catch (Exception e) {
			throw e instanceof CoreException ? (CoreException) e : new CoreException(new Status(IStatus.ERROR,
				"org.eclipse.pde.ui", e.getMessage(), e instanceof java.lang.reflect.InvocationTargetException //$NON-NLS-1$
					? ((java.lang.reflect.InvocationTargetException) e).getTargetException() : e));
		}
		// The builder runs only after conversion; if the conversion throws, the builder is never
		// invoked.
		PluginProjectHelper.invokePluginBuilder(project, new SubProgressMonitor(monitor, 1));
	}
}
