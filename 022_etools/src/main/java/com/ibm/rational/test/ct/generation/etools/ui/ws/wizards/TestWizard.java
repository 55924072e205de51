/*
 * Creates web-service tests from a single definition page: performFinish asks that page for a test
 * pattern wizard, lets it generate test files, and then registers each existing file in the test
 * project chosen on the same page. The work runs as one workspace operation in the wizard
 * container, and every failure is logged instead of being shown to the caller.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.pages.DefinitionPage;
import com.ibm.rational.test.ct.generation.ui.pages.DefaultWizardSelectionPage;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTNewTestWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This is the WSDL Test Wizard.
 */
public class TestWizard extends NXTNewTestWizard {

	/**
	 * The only page, created in addPages; performFinish reads both the pattern wizard and the
	 * target test project from it, so addPages must run before finishing.
	 */
	protected DefaultWizardSelectionPage page1;

	

	public TestWizard() {
		super();
		setWindowTitle(NXTGenerationEtoolsPlugin.getString("NXTWSNewTestWizard.title")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(), "icons/wizban/nxtwsnewtest_wiz.gif")); //$NON-NLS-1$
		
		setNeedsProgressMonitor(true);
		setForcePreviousAndNextButtons(true);

	}

	/*
	 * @see Wizard#addPages
	 */
	public void addPages() {
		// Stored as the base selection-page type, but only the methods used in performFinish are
		// needed from it.
		page1 = new DefinitionPage(null, getWorkbench(), getSelection());	
		addPage(page1);
	}

	/**
	 * Generation and registration happen inside a WorkspaceModifyOperation, so workspace changes
	 * are batched into one operation and resource notifications are grouped.
	 */
	public boolean performFinish() {
		WorkspaceModifyOperation o = new WorkspaceModifyOperation() {
						
			public void execute(IProgressMonitor monitor) throws InvocationTargetException{
				try {
					
					NXTTestPatternWizard wiz = page1.getTestPatternWizard();
					if (wiz != null) {
						// Two work units: one for generation, then one sub-monitor per generated
						// file for registration.
						monitor.beginTask("", 2); //$NON-NLS-1$
						
						IFile[] files = wiz.generate(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
						
                        for(int i = 0; i < files.length; i++){
                            if (files[i] != null && files[i].exists()){
                                // The test id is the file name up to its first dot, so
                                // "EchoTest.testsuite" gives "EchoTest"; the code expects every
                                // generated name to contain a dot.
                                String testId = files[i].getName().substring(0, files[i].getName().indexOf('.'));
                                doFinish(page1.getSelectedTestProject().getProject(), files[i], testId, 3, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
                            }
                        }
						
							
					}
					
				} catch (CoreException ex) {
					// CoreException is wrapped because execute may only throw
					// InvocationTargetException; the outer catch unwraps it again for logging.
					throw new InvocationTargetException(ex);
					
				} finally {
					// Runs even when no pattern wizard was chosen, so done is called on a monitor
					// whose task was never begun.
					monitor.done();
				}
			}
		};
		
		try {
			// The first false runs the operation in the UI thread rather than a forked one, and
			// the second false makes it non-cancelable.
			getContainer().run(false, false, o);

		} catch (InterruptedException ex) {
			Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8441, ex.getMessage(), ex); 

		} catch (InvocationTargetException ex) {
			if (ex.getTargetException() instanceof CoreException) {
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8442, "CoreException: Error during the Test generation", ex.getTargetException()); //$NON-NLS-1$
			} else {
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8443, "InvocationTargetException: Error during the Test generation", ex); //$NON-NLS-1$
			}
		}

		// Returns true even after a logged failure, so the wizard closes either way.
		return true;
	}	
	

	public boolean canFinish() {		
		// Reports false whatever the page state, so the JFace container keeps the Finish button
		// disabled for this wizard.
		return false;
	}
	
	
	/**
	 * Add specific resources from this Test to the test project
	 */
	protected void addInformation(TPFTestSuite aTest) throws CoreException {
		
	}	
	
	
	public String getContextId() {
		// The help context id is the generation plugin's bundle symbolic name followed by
		// ".wsdltestwiz001".
		return NXTGenerationPlugin.getDefault().getBundle().getSymbolicName() + "." + "wsdltestwiz001"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
