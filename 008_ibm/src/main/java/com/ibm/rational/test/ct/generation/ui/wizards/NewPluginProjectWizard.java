/*
 * Creates a plugin test project in two stages. The inherited NXTNewProjectWizard builds the
 * project first, and this class then converts it to a plugin project and adds an org.junit
 * requirement and the plugin classpath container. The plugin steps read createdProject, so they
 * run only after super.doFinish has returned. createTestScopeSelectionPage swaps in a
 * plugin-specific scope page.
 */
package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestScopeSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.PluginScopeSelectionPage;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.pde.util.PluginProjectUiHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard to create a new plugin project
 * 
 *
 */
public class NewPluginProjectWizard extends NXTNewProjectWizard {

	/**
	 * Default constructor
	 */
	public NewPluginProjectWizard() {
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/nxtnewplugintestproject_wiz.gif")); //$NON-NLS-1$
		setWindowTitle(NXTGenerationPlugin.getString("NewPluginProjectWizard.Title")); //$NON-NLS-1$
	}
	
	protected void doFinish(IProgressMonitor monitor) throws CoreException {
		// The eight units are split so that four go to the inherited project creation, one to the
		// conversion, and one each after the dependency step and the classpath step.
		monitor.beginTask("",8); //$NON-NLS-1$
		try {			
			super.doFinish(new SubProgressMonitor(monitor, 4));

			// Inherited field, read here after super.doFinish, for the plugin conversion and
			// dependency steps.
			IProject project = createdProject.getProject();

			// Convert to plugin project
			PluginProjectUiHelper.convertToPluginProject(project, new SubProgressMonitor(monitor,1));
			
			// Add the jUnit dependency
			PluginProjectHelper.addRequiredPlugin(project, "org.junit"); //$NON-NLS-1$
			monitor.worked(1);

			// set the plugin classpath container as a requirement
			PluginProjectHelper.addRequiredPluginContainerClasspathEntry(createdProject);
			monitor.worked(1);			
			
		} 
		finally {
			// Runs even when a step throws, so the monitor is closed on failure as well.
			monitor.done();
		}
	}

	public NXTTestScopeSelectionPage createTestScopeSelectionPage(IWorkbench currentWorkbench, IStructuredSelection currentSelection) {
		return new PluginScopeSelectionPage(currentWorkbench, currentSelection);
	}
}
