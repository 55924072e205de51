/*
 * Replaces the first page's next-page step for the session facade wizard. Before moving on, it
 * runs a two-step progress operation that calls page two's onEnterPage only when the inherited
 * change flag is set, then clears the flag, so page two keeps its state when nothing changed.
 * saveDatas returns null, so this page adds no pattern of its own.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.EJBTesPattern;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

public class TestSFPWizardPageOne extends EJBTPWizardPageOne{
	

	public TestSFPWizardPageOne(ISelection selection) {
		super(selection);
	}
	
	@Override
    public IWizardPage computeNextPage() {
	    

		// next page
		final IWizardPage nextPage = ((TestSFPWizard) getWizard()).pageTwo;
		// job
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws java.lang.reflect.InvocationTargetException {
				try {
					monitor.beginTask(Messages.getString("TestSessionFacadePatternWizardPageOne.computing_next_page_..._1"), 2); //$NON-NLS-1$
					monitor.worked(1);
					
					monitor.setTaskName(Messages.getString("TestSessionFacadePatternWizardPageOne.Analysing_your_source_..._2")); //$NON-NLS-1$
					// add all methods code
					try{
                        // Cleared only after a successful reload; if onEnterPage throws, the flag
                        // stays set and the reload is tried again on the next attempt to advance.
                        if (change){
                            // init page
                            ((TestSFPWizardPageTwo) nextPage).onEnterPage();
                            // reset
                            change = false;
                        }
                   	}
                    // error at method load
                    catch(CoreException eoo){
                        // A CoreException is logged and shown, but the operation finishes and the
                        // wizard still advances to page two.
                        Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9490,"",eoo); //$NON-NLS-1$
                        MessageDialog.openError(getShell(), Messages.getString("TestSessionFacadePatternWizardPageOne.Error_4_ERROR_"), //$NON-NLS-1$
                                Messages.getString("TestSessionFacadePatternWizardPageOne.computing_next_page_fails_!_5_ERROR_")); //$NON-NLS-1$
                    }
					monitor.worked(1);
				} catch (Exception e) {
					// Any other exception is wrapped so that getContainer().run passes it on as an
					// InvocationTargetException, handled below.
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// fork false runs the operation on the UI thread, which lets it open dialogs directly;
			// cancelable false offers no cancel.
			getContainer().run(false, false, op);
		} catch (InterruptedException e) {
			return null;
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Returning null keeps the wizard on this page after the wrapped exception's message
			// is shown.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), Messages.getString("TestSessionFacadePatternWizardPageOne.Error_6_ERROR_"), realException.getMessage()); //$NON-NLS-1$
			return null;
		}
		return nextPage;
	}

	public EJBTesPattern saveDatas() {
		return null;
	}
}
