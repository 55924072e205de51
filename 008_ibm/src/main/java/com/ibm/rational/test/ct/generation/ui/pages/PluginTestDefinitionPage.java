package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.ui.dialogs.PluginScopeWithSUTValidator;
import com.ibm.rational.test.ct.generation.ui.dialogs.PluginTestProjectSelectionDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewProjectWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NewPluginProjectWizard;
import com.ibm.rational.test.ct.infrastructure.pde.util.PluginProjectHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * Generate a Eclipse test (JUnit/PDE) using an existing NXT test project and a plug-in project.
 * This test project is required to have the same scope as the plug-in project.
 *
 */
public class PluginTestDefinitionPage extends NXTTestDefinitionPage {

	/**
	 * Constructor
	 * 
	 * @param currentSUT IType[]: the SUT on which the test is generated
	 * @param workbench IWorkbench:
	 * @param selection IStructuredSelection:
	 */

	public PluginTestDefinitionPage(
			IType[] currentSUT,
			IWorkbench workbench,
			IStructuredSelection selection) {
		super(currentSUT, workbench, selection);
	}

	/**
	 * Constructor
	 * 
	 * @param currentSUT IType[]: the SUT on which the test is generated
	 * @param image ImageDescriptor
	 * @param workbench IWorkbench:
	 * @param selection IStructuredSelection:
	 */
	public PluginTestDefinitionPage(IType[] currentSUT,
			ImageDescriptor image,
			IWorkbench workbench,
			IStructuredSelection selection)
	{
		super(currentSUT, image, workbench, selection);
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#createTestProjectSelectionDialog(org.eclipse.swt.widgets.Shell, org.eclipse.jdt.core.IJavaProject[], com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator)
	 */
	protected TestProjectSelectionDialog createTestProjectSelectionDialog(Shell parent, IJavaProject [] testProjects, TestProjectValidator validator) {
		// The plug-in dialog is used instead of the scope dialog of TestProjectSelectionPage.
		return new PluginTestProjectSelectionDialog(parent, testProjects, validator);
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#createTestProjectValidator()
	 */
	protected TestProjectValidator createTestProjectValidator() {
		// Test projects are validated against the SUT given to this page, so only a project whose
		// scope matches the selected types can be accepted.
		return new PluginScopeWithSUTValidator(sut);
	}

	/**
	 * @see com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage#retrieveTestProjects()
	 */
	protected void retrieveTestProjects() {
		// Only open projects that are both NeXT projects and plug-in projects are offered; closed
		// projects are skipped before the other checks run.
		IProject [] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0, max = allProjects.length; i < max; i++) {
			if (allProjects[i] instanceof IProject) {
				IProject p = allProjects[i];
				if (p.isOpen() && ProjectUtils.isNeXTProject(p) && PluginProjectHelper.isPluginProject(p)) {
					IJavaProject javaProject = JavaCore.create(p);
					// Both the list and the name map are filled, so a later project with the same
					// element name replaces the earlier one in the map but both stay in the list.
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
		// New projects made from this page are plug-in projects, matching the filter in
		// retrieveTestProjects.
		return new NewPluginProjectWizard();
	}
}
