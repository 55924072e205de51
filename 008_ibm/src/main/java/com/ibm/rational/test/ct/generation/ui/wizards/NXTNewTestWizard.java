package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.ITestPatternSelectionPage;
import com.ibm.rational.test.ct.generation.util.NXTModelCreator;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * A new test wizard.
 *
 */
public abstract class NXTNewTestWizard extends NXTWizard {

	/**
	 * Holds the page registered through addPage; stays null until a page of that type is added,
	 * and performCancel then skips the pattern wizard.
	 */
	private ITestPatternSelectionPage testPatternSelectionPage;
	
	/**
	 * Creates a new test wizard.
	 */
	public NXTNewTestWizard() {
		super();
		// Needed because cancellation runs through getContainer().run, which uses the progress
		// monitor part of the dialog.
		setNeedsProgressMonitor(true);
		this.testPatternSelectionPage = null;
	}

	/**
	 * Does the work in order to generate the new test suite.
	 * 
	 * @param testProject the test project
	 * @param scriptFile the script file.
	 * @param name the name of the new test suite.
	 * @param testSuiteType the type of the new test suite.
	 * @param monitor the progress monitor to use to display progress and
	 *            field user request to cancel
	 * 
	 * @exception CoreException
	 *                if the construction/modification of the resource fails for
	 *                some reason
	 */
	public void doFinish(
		IProject testProject,
		IFile scriptFile,
		String name,
		int testSuiteType,
		SubProgressMonitor monitor)
		throws CoreException {
		
		// Three units: one after creating the suite, one after the script check, one after saving.
		monitor.beginTask(NXTGenerationPlugin.getString("NXTNewTestWizard.CreatingTestSuite"), 3); //$NON-NLS-1$
		try {
			// create the test suite
			TPFTestSuite testSuite =
				TestSuiteUtils.createNXTTestSuite(
						ProjectUtils.getTestSuiteFolder(testProject),
					name,
					testSuiteType);
	
			monitor.worked(1);		
			monitor.setTaskName(NXTGenerationPlugin.getString("NXTNewTestWizard.ExtractingBehavior")); //$NON-NLS-1$
			// Runs after the suite has been created, so a rejected script still leaves the new
			// suite behind.
			if (!BehaviorUtils.isTestScript(scriptFile)) {
				Log.throwException(NXTGenerationPlugin.getDefault(), "The file "+scriptFile.getName()+" is not a NXTTestSuiteBehavior"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			monitor.worked(1);		
			
			monitor.setTaskName(NXTGenerationPlugin.getString("NXTNewTestWizard.SavingResources")); //$NON-NLS-1$
			// associate the behavior script to test suite
			TestSuiteFacade.setNXTTestSuiteBehavior(testSuite, scriptFile);
			// generate default test cases
			NXTModelCreator.generateDefaultTestCases(testSuite);
	
			// Subclass hook; it runs after default test cases are generated and before the save,
			// so what it adds is written in the same save.
			addInformation(testSuite);
			
			TestSuiteUtils.saveResource(testSuite);
			monitor.worked(1);				
			// select the created test suite	
			selectAndReveal(TestSuiteUtils.getTestSuiteResource(testSuite), true);
		} catch (ModelException e) {
			// Model failures are rethrown through the log helper, not passed on as ModelException.
			Log.throwException(NXTGenerationPlugin.getDefault(), "Error", e); //$NON-NLS-1$
		} finally {
			// Runs on success and failure alike, so the caller's sub-monitor is always closed.
			monitor.done();
		}
	}

	public final boolean performCancel() {
		try {
			// Cancel work happens inside a workspace operation so resource changes are batched as
			// one workspace change.
			IRunnableWithProgress pr = new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor)
					throws InvocationTargetException {

					// Two units: one for the pattern wizard's cancel and one for this wizard's own
					// doCancel.
					monitor.beginTask("", 2); //$NON-NLS-1$
					try {
						if (getTestPatternSelectionPage()!=null) {
							NXTTestPatternWizard testPatternWizard =
								getTestPatternSelectionPage().getTestPatternWizard();
							if (testPatternWizard != null)
								testPatternWizard.doCancel(
									new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
						}
						// Runs even when there is no pattern page or pattern wizard, so subclasses
						// always get to clean up.
						doCancel(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
					} catch (CoreException e) {
						throw new InvocationTargetException(e);
					} finally {
						monitor.done();
					}
				}
			};
			try {
				// Runs in the UI thread and cannot be cancelled, so the cleanup is never left half
				// done.
				getContainer().run(false, false, pr);
			} catch (InterruptedException ex) {
				Log.error(NXTGenerationPlugin.getDefault(), 8081, "Exception caught", ex); //$NON-NLS-1$
			} catch (InvocationTargetException ex2) {
				// CoreException from doCancel comes wrapped; the unwrapped cause is logged so the
				// real error shows.
				if (ex2.getTargetException() instanceof CoreException)
					Log.error(NXTGenerationPlugin.getDefault(), 8082, "CoreException: Error during the cancel action", ex2.getTargetException()); //$NON-NLS-1$		
				else
					Log.error(NXTGenerationPlugin.getDefault(), 8083, "InvocationTargetException: Error during the cancel action", ex2); //$NON-NLS-1$	 		
			}
		} catch (Throwable t) {
			// The parent cancel still runs before the unexpected error is passed on.
			super.performCancel();
			throw t;
		}
		// Logged errors do not block cancel; the wizard still closes through the parent result.
		return super.performCancel();
	}
	
	/**
	 * Finalizes the operation which has been cancelled
	 * @param monitor the progress monitor to use to display progress and
	 *       field user request to cancel
	 */
	public void doCancel(IProgressMonitor monitor) {		
		//No operation. Nothing to do by default
	}


	protected abstract void addInformation(TPFTestSuite testSuite) throws CoreException;
		
	/**
	 * Gets the testPatternSelectionPage.
	 * @return Returns a ITestPatternSelectionPage
	 */
	public ITestPatternSelectionPage getTestPatternSelectionPage() {
		return testPatternSelectionPage;
	}
	
	/**
	 * Sets the testPatternSelectionPage.
	 * @param testPatternSelectionPage The testPatternSelectionPage to set
	 */
	public void setTestPatternSelectionPage(
			ITestPatternSelectionPage testPatternSelectionPage) {
		this.testPatternSelectionPage = testPatternSelectionPage;
	}
	
	/**
	 * Each page of the pattern-selection type replaces the one stored before, so only the last one
	 * added is used by cancel.
	 */
	public void addPage(IWizardPage page) {
		super.addPage(page);
		if (page instanceof ITestPatternSelectionPage) {
			setTestPatternSelectionPage((ITestPatternSelectionPage) page);
		}
	}
}
