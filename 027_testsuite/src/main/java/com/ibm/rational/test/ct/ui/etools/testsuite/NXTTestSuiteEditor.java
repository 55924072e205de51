/*
 * Provides a test suite editor extension that builds its test case, stub and deployment forms at
 * construction, then in init chooses which pages to show based on whether the suite is a J2EE
 * suite. Non-J2EE suites lose the deployment form. Saving a J2EE suite first records the EAR and
 * server chosen in the deployment form as a location on the suite's default deployment. It then
 * runs the inherited save and saves the web service stub action. The first time page 0 is
 * activated, a help context is attached to the overview's parent control.
 */
package com.ibm.rational.test.ct.ui.etools.testsuite;

import com.ibm.rational.test.ct.core.facade.deployment.ArtifactUtils;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentFacade;
import com.ibm.rational.test.ct.core.facade.deployment.DeploymentUtils;
import com.ibm.rational.test.ct.core.facade.deployment.LocationUtils;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTJavaOverviewContributor;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTStubsForm;
import com.ibm.rational.test.ct.ui.testsuite.pages.NXTTestCasesForm;
import com.ibm.rational.test.ct.ui.testsuite.util.ContextIDs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.extension.TestSuiteEditorExtension;
import org.eclipse.hyades.test.ui.editor.form.TestContextOverview;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.ui.editor.IHyadesEditorPart;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class NXTTestSuiteEditor extends TestSuiteEditorExtension  {

	/**
	 * Created only in init, so pageActivated must not run before init.
	 */
	private TestContextOverview overview;

	private NXTTestCasesForm testCasesForm;
	private NXTStubsForm stubsForm;
	/**
	 * Set to null in init for non-J2EE suites, which makes j2eeSave return without doing anything.
	 */
	private NXTDeploymentForm deployForm;
	/**
	 * Ensures the help context is registered only on the first activation of page 0.
	 */
	private boolean firstTime = true;

	public NXTTestSuiteEditor() {
		super();

		// The forms must exist before init, which hands them to the overview contributor and to
		// setForms.
		createForms();
	}

	/**
	 * Creates the test case, stub and deployment forms
	 */

	protected void createForms() {

		// Create an NXTTestCasesForm
		testCasesForm = new NXTTestCasesForm(this, getWidgetFactory());
		stubsForm = new NXTStubsForm(this, getWidgetFactory());
		if (stubsForm != null) {
			stubsForm.setWSStubAction(new ChangeServerAction());
		}
		deployForm = new NXTDeploymentForm(this, getWidgetFactory());
	}

	/**
	 * Returns without saving anything when the editor has no test suite. Deployment data is
	 * written before the inherited save runs.
	 */
	public void save(IProgressMonitor monitor) throws Exception {

		TPFTestSuite testSuite = getTestSuite();
		if (testSuite == null) {
			return;
		}

		// Process specific j2ee test suite editing tasks to be done before saving.
		if (TestSuiteFacade.isJ2EETestSuite(testSuite)) {
			// Save deployment info
			j2eeSave(monitor, testSuite);
		}

		// The stub action is reached through the stubs form and saved after the suite itself.
		super.save(monitor);
		stubsForm.getStubDescSection().getStubsForm().getWSStubAction().save();
	}

	/*
	 * Updates the test suites ear and server locations.
	 */
	private void j2eeSave(IProgressMonitor monitor, TPFTestSuite suite) throws Exception {
		// Each lookup below ends the method silently when it yields null, so a suite without a
		// project, locations folder, deployment or artifact keeps its old deployment.
		if (deployForm == null) {
			return;
		}

		IFile testSuiteResource = TestSuiteUtils.getTestSuiteResource(suite);
		if (testSuiteResource == null) {
			return;
		}

		
		IProject project = testSuiteResource.getProject();
		if (project == null) {
			return;
		}
		
		IFolder locationsFolder = ProjectUtils.getLocationsFolder(project);
		if (locationsFolder == null) {
			return;
		}
			
		// Update the location name
		CFGLocation location = null;
		try {
			// A CoreException is swallowed, so location stays null and the next check returns.
			location = LocationUtils.createEARLocation(locationsFolder, deployForm.getEAR(), deployForm.getServer());
		} catch (CoreException e) {
		}
		if (location == null) {
			return;
		}

		TPFDeployment defaultDeployment = DeploymentUtils.getDefaultDeployment(testSuiteResource);
		if (defaultDeployment == null) {
			return;
		}
		CFGArtifact j2EERemoteDefaultArtifact = ArtifactUtils.getJ2EERemoteDefaultArtifact(testSuiteResource);
		if (j2EERemoteDefaultArtifact == null) {
			return;
		}
		// Points the remote default artifact at the new location and then saves the deployment as
		// its own resource.
		DeploymentFacade.setLocationForArtifact(defaultDeployment, j2EERemoteDefaultArtifact, location);
		DeploymentUtils.saveResource(defaultDeployment);
	}

	public void init(IHyadesEditorPart parent) throws PartInitException {
		super.init(parent);

		if (TestSuiteFacade.isJ2EETestSuite(getTestSuite())) {
			NXTJavaOverviewContributor contributor = new NXTJavaOverviewContributor(true);
			contributor.setTestCasesForm(testCasesForm);
			contributor.setStubsForm(stubsForm);
			overview = new TestContextOverview(this, getWidgetFactory(), contributor);
			// Page index 0 is the overview, which is the page pageActivated checks for.
			setForms(new EditorForm[] {overview, testCasesForm, stubsForm, deployForm});
		} else {
			NXTJavaOverviewContributor contributor = new NXTJavaOverviewContributor();
			contributor.setTestCasesForm(testCasesForm);
			contributor.setStubsForm(stubsForm);
			overview = new TestContextOverview(this, getWidgetFactory(), contributor);
			setForms(new EditorForm[] {overview, testCasesForm, stubsForm});
			// Dropping the form here keeps j2eeSave from writing deployment data for non-J2EE
			// suites.
			deployForm = null;
		}
	}
	
	public boolean pageActivated(int pageIndex) {
		if(pageIndex == 0) {			
			Control parent = overview.getControl().getParent();
			parent.forceFocus();
			if(firstTime) {
				// The help context is set only when the lookup returns a non-empty id. Either way,
				// firstTime is cleared afterwards.
				String contextId = ContextIDs.getContextId("testsuiteeditor001");
				if(parent != null && contextId != null && contextId.length() != 0) {
					PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, contextId);
				}
				firstTime = false;
			}
		}
		// The superclass still handles every page, including page 0.
		return super.pageActivated(pageIndex);
	}

}
