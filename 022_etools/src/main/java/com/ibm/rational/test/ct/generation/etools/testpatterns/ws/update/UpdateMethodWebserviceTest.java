/*
 * Web-service variant of the method update command. enableAction accepts a file only if it is a
 * test script used by at least one web-services test suite. getInstanceOfNXTWizard builds a type 2
 * NXTUpdateWebserviceWizard, initialises it from selectedFile inside a workspace operation shown
 * in a progress dialog, then returns it.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws.update;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.update.UpdateTestMethod;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class UpdateMethodWebserviceTest extends UpdateTestMethod {

	protected boolean enableAction(IFile rT_file) {
		return BehaviorUtils.isTestScript(rT_file) && isUsedByWSTestSuites(rT_file);
	}
	
	
	private boolean isUsedByWSTestSuites(IFile rT_file) {
		// Stops at the first web-services suite found; when no suite uses the file the result is
		// false.
		List testSuites = TestSuiteUtils.findTestSuitesUsingBehavior(rT_file);
		for (Iterator iter = testSuites.iterator(); iter.hasNext();) {
			TPFTestSuite tS = (TPFTestSuite) iter.next();
			if (TestSuiteFacade.isWebServicesTestSuite(tS)) {
				return true;
			}
		}
		return false;
	}
	
	protected NXTWizard getInstanceOfNXTWizard(IAction fromAction)
	 	throws CoreException{

	 	NXTWizard createdWizard = null;
	 	// Type 2 selects the page2 setup in NXTUpdateWebserviceWizard.addPages, where only
	 	// interface types are offered.
	 	final NXTUpdateWebserviceWizard wiz  = new NXTUpdateWebserviceWizard(2);
		createdWizard = wiz;

		WorkspaceModifyOperation wmo = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) throws InvocationTargetException {
				// Six units in all: 1 + 1 before parsing, 3 passed to the sub-monitor for
				// wiz.init, and 1 after it.
				monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.WizardCreation"), 6); //$NON-NLS-1$
				monitor.worked(1);
				monitor.subTask(TestpatternsPlugin.getString("NXTUpdateWizard.CodeParsing")); //$NON-NLS-1$
				monitor.worked(1);

				wiz.init(selectedFile,  new SubProgressMonitor(monitor, 3));			
				monitor.worked(1);

				monitor.done();
				// -- open the source file in the editor, on the UI thread, as this operation runs forked
				openInEditor(selectedFile);
			}
		};
		try {
			// The operation runs forked and cancelable; Display.getCurrent() returns null off the
			// UI thread, so this method must be called on it.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(true, true, wmo);
		}
		catch( InvocationTargetException ite ){
			// Either failure is logged under its own code, and the wizard is still returned to the
			// caller.
			Log.error(NXTGenerationPlugin.getDefault(), 9101, "InvocationTargetException during monitordialog in update", ite);	 //$NON-NLS-1$
		}
		catch( InterruptedException ite ){
			Log.error(NXTGenerationPlugin.getDefault(), 9102, "InterruptedException during monitordialog in update", ite);	 //$NON-NLS-1$
		}

	 	return createdWizard;
	 }	
}
