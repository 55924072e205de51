/*
 * Builds the test-project selection page for plug-in tests by overriding the factory hooks of its
 * parent page. The candidate list holds only open workspace projects that are both NeXT and
 * plug-in projects. The selection dialog, validator and new-project wizard are all the plug-in
 * variants. Each hook returns a new object per call and shares no state beyond the inherited
 * projects list and projectNames map.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.ui.dialogs.PluginTestProjectSelectionDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.PluginTestScopeValidator;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewProjectWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NewPluginProjectWizard;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class PluginTestProjectSelectionPage extends NXTJavaTestProjectSelectionPage {

	public PluginTestProjectSelectionPage(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
	}

	/**
	 * Constructor for PluginTestProjectSelectionPage.
	 * @param imageDescriptor ImageDescriptor
	 * @param workbench IWorkbench
	 * @param selection IStructuredSelection
	 */
	public PluginTestProjectSelectionPage(
		ImageDescriptor imageDescriptor,
		IWorkbench workbench,
		IStructuredSelection selection) {
		super(imageDescriptor, workbench, selection);
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#createTestProjectSelectionDialog(org.eclipse.swt.widgets.Shell, org.eclipse.jdt.core.IJavaProject[], com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator)
	 */
	protected TestProjectSelectionDialog createTestProjectSelectionDialog(Shell parent, IJavaProject [] testProjects, TestProjectValidator validator) {
		// Returns the plug-in dialog in place of the scope dialog that TestProjectSelectionPage
		// creates, passing the candidate projects and validator through unchanged.
		return new PluginTestProjectSelectionDialog(parent, testProjects, validator);
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#createTestProjectValidator()
	 */
	protected TestProjectValidator createTestProjectValidator() {
		// Unlike PluginTestDefinitionPage, whose validator is built from the SUT, this validator
		// takes no arguments, so no SUT limits which project is accepted.
		return new PluginTestScopeValidator();
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#retrieveTestProjects()
	 */
	protected void retrieveTestProjects() {
		// Scans every project in the workspace root; closed projects are skipped before the NeXT
		// and plug-in checks run.
		IProject [] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0, max = allProjects.length; i < max; i++) {
			if (allProjects[i] instanceof IProject) {
				IProject p = allProjects[i];
				if (p.isOpen() && ProjectUtils.isNeXTProject(p) && PluginProjectHelper.isPluginProject(p)) {
					IJavaProject javaProject = JavaCore.create(p);
					// Each match is added to both the projects list and the projectNames map keyed
					// by element name, so lookups by name find the same IJavaProject.
					projects.add(javaProject);
					projectNames.put(javaProject.getElementName(), javaProject);
				}
			}
		}
	}

	/**
	 * Creates the wizard used to create a new plug-in test project
	 */
	protected NXTNewProjectWizard createNewProjectWizard() {
		// Lets the user create a plug-in project when no existing one fits.
		return new NewPluginProjectWizard();
	}
}
