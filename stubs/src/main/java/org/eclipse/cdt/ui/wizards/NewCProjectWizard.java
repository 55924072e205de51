/*
 * Stand-in for the C/C++ tooling's UI (not served by any registry): the wizard that creates a new C project.
 * It asks for a project name and location, creates the project and gives it the C nature of the served
 * C/C++ core.
 */
package org.eclipse.cdt.ui.wizards;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.CProjectNature;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.core.settings.model.ICProjectDescription;
import org.eclipse.cdt.core.settings.model.extension.impl.CDefaultConfigurationData;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Creates a project with the C nature; subclasses add the natures of their kind of project.
 */
public class NewCProjectWizard extends Wizard implements INewWizard {

	private WizardNewProjectCreationPage mainPage;

	private IProject newProject;

	public NewCProjectWizard() {
		setWindowTitle("New C/C++ Project"); //$NON-NLS-1$
		setNeedsProgressMonitor(false);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		newProject = null;
	}

	public void addPages() {
		mainPage = new WizardNewProjectCreationPage("newCProject"); //$NON-NLS-1$
		mainPage.setTitle(getWindowTitle());
		mainPage.setDescription("Create a new C/C++ project."); //$NON-NLS-1$
		addPage(mainPage);
	}

	public boolean performFinish() {
		try {
			newProject = createProject(mainPage.getProjectHandle(),
				mainPage.useDefaults() ? null : mainPage.getLocationPath(), new NullProgressMonitor());
			return true;
		} catch (CoreException e) {
			MessageDialog.openError(getShell(), getWindowTitle(), e.getStatus().getMessage());
			return false;
		}
	}

	/**
	 * Creates and opens the project, then adds the natures of this kind of project and its C/C++ settings.
	 */
	public IProject createProject(IProject project, org.eclipse.core.runtime.IPath location,
			IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = ResourcesPlugin.getWorkspace().newProjectDescription(project.getName());
		description.setLocation(location);
		if (!project.exists()) {
			project.create(description, monitor);
		}
		project.open(monitor);
		addNatures(project, monitor);
		addConfiguration(project);
		return project;
	}

	/**
	 * Gives a project without C/C++ settings one default configuration, whose source is the whole project, so
	 * that the C/C++ model reads its files.
	 */
	protected void addConfiguration(IProject project) throws CoreException {
		if (CoreModel.getDefault().getProjectDescription(project, false) != null) {
			return;
		}
		ICProjectDescription settings = CCorePlugin.getDefault().createProjectDescription(project, false);
		CDefaultConfigurationData data = new CDefaultConfigurationData(project.getName() + ".default", "Default", null); //$NON-NLS-1$ //$NON-NLS-2$
		data.initEmptyData();
		settings.createConfiguration(CCorePlugin.DEFAULT_PROVIDER_ID, data);
		CCorePlugin.getDefault().setProjectDescription(project, settings);
	}

	/**
	 * Adds the C nature.
	 */
	protected void addNatures(IProject project, IProgressMonitor monitor) throws CoreException {
		CProjectNature.addCNature(project, monitor);
	}

	/**
	 * @return the project the wizard created, or null when it was cancelled
	 */
	public IProject getNewProject() {
		return newProject;
	}
}
