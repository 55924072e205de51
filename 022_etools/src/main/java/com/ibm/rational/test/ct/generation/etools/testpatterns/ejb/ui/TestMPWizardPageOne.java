/*
 * The first page of the business-method wizard. Before the wizard moves on, it refreshes page two
 * from the shared model.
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

public class TestMPWizardPageOne extends EJBTPWizardPageOne {

	public TestMPWizardPageOne (ISelection selection) {
		super(selection);
	}

    /**
     * The work runs on the UI thread (fork false) and cannot be cancelled. Page two is only
     * refilled when the change flag is set, and the flag is then cleared, so going back and forth
     * without changes keeps the user's choices on page two.
     */
    public IWizardPage computeNextPage() {
        final IWizardPage nextPage = ((TestMPWizard) getWizard()).pageTwo;

		IRunnableWithProgress runnable = new IRunnableWithProgress() {
			public void run(IProgressMonitor pm) throws InvocationTargetException {
				try {
					pm.beginTask(Messages.getString("TestMethodsPatternWizardPageOne.computing_next_page_..._1"), 2); //$NON-NLS-1$
					pm.worked(1);
					pm.setTaskName(Messages.getString("TestMethodsPatternWizardPageOne.Analysing_your_source_..._2")); //$NON-NLS-1$
					try {
						if(change) {
							((TestMPWizardPageTwo) nextPage).onEnterPage();
							change=false;
						}
					} catch (CoreException ex) {
						Log.error(NXTGenerationEtoolsPlugin.getDefault(),
								9470, "", ex); //$NON-NLS-1$
						MessageDialog.openError(
							getShell(), 
							Messages.getString("TestMethodsPatternWizardPageOne.Error_4_ERROR_"), //$NON-NLS-1$
							Messages.getString("TestMethodsPatternWizardPageOne.computing_next_page_fails_!_5")); //$NON-NLS-1$
					}
					pm.worked(1);
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				} finally {
					pm.done();
				}
			}
		};
		try {
			getContainer().run(false, false, runnable);
		} catch (InterruptedException e) {
			return null ;
		} catch (InvocationTargetException e) {
			// Other failures reach this point wrapped by the runnable; their message is shown, and
			// returning null keeps the wizard on this page.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), 
					Messages.getString("TestMethodsPatternWizardPageOne.Error_6_ERROR_"), //$NON-NLS-1$
					realException.getMessage());
			return null ;
		}
		return nextPage ;
	}

	public EJBTesPattern saveDatas()  {
		
		// This page adds nothing to the pattern; it always returns null.
		return null;
	}
	
	}
