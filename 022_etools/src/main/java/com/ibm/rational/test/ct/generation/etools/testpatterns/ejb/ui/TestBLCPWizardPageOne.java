/*
 * First page of the life cycle wizard: it allows Finish only for a stateless session bean, for
 * which saveDatas builds the pattern directly, and allows Next only for other beans with local or
 * remote testing chosen. Moving on prepares page two inside a progress run when the change flag is
 * set.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.EJBTesPattern;
import com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.TestBLCPForSessionStateLess;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

public class TestBLCPWizardPageOne extends EJBTPWizardPageOne {

public TestBLCPWizardPageOne(ISelection selection) {
	super(selection);
}
/**
 * @see com.ibm.rational.test.ct.generation.ui.wizards.TestControlabilityWizardPage#canFlipToNextPage()

 */
public boolean canFlipToNextPage() {
	try {
		// Because && binds tighter than ||, Next is refused when there is no model or bean, when
		// the bean is a stateless session, or when neither local nor remote testing is chosen.
		if (   model==null 
			|| model.getEjb()==null
			|| model.isSessionStateLess() 
			|| !(model.localTest)
			&&!(model.remoteTest))
				return false;
		else
			return true;
	} 
	catch (CoreException e) {
		Log.error(NXTGenerationEtoolsPlugin.getDefault(),9450,"",e);
	}
	return false;
}
/**
 * @see com.ibm.rational.test.ct.generation.ui.wizards.TestPatternWizardPage#canFinish()
 */
public boolean canFinish() {
	try {
		// Finish is offered only for a stateless session bean, the very case in which Next is
		// refused.
		if (model==null 
			||model.getEjb()==null
			||!model.isSessionStateLess())
			return false;
		else
			return true;
	} catch (Throwable e) {
		Log.error(NXTGenerationEtoolsPlugin.getDefault(),9451,"",e);
	}
	return false;
}


public IWizardPage computeNextPage() {
	final TestBLCPWizard wiz = (TestBLCPWizard) getWizard();
	final IWizardPage nextPage = wiz.pageTwo;
	IRunnableWithProgress op =new IRunnableWithProgress() {

	public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					monitor.beginTask(Messages.getString("TestBeanLifeCyclePatternWizardPageOne.computing_next_page_..._3"), 2); //$NON-NLS-1$
					monitor.worked(1);
					monitor.setTaskName(Messages.getString("TestBeanLifeCyclePatternWizardPageOne.Analysing_your_source_..._4")); //$NON-NLS-1$
					try {
						// Page two is rebuilt only after the change flag was set, and the flag is
						// cleared so that coming back to this page does not redo the analysis.
						if(change){
							((TestBLCPWizardPageTwo)nextPage).onEnterPage();
							change = false;
							}
					}//end try
					catch (CoreException e) {
						Log.error(NXTGenerationEtoolsPlugin.getDefault(),9452,"",e);
						MessageDialog.openError(getShell(),
							Messages.getString("TestBeanLifeCyclePatternWizardPageOne.Error_6_ERROR_"), //$NON-NLS-1$
							Messages.getString("TestBeanLifeCyclePatternWizardPageOne.computing_next_page_fails_7_ERROR_")); //$NON-NLS-1$
					}
					monitor.worked(1);
				}//end try
				catch (Exception e) {
					// Any other exception leaves as an InvocationTargetException, whose cause's
					// message is shown below.
					throw new InvocationTargetException(e);
				}
				finally {
					monitor.done();
				}
			}	 // end run method
    	};	// end Runnable interface

    try {
	    	getContainer().run(false, false, op);
	    } catch (InterruptedException e) {
	    	// Returning null keeps the wizard on this page when the run is interrupted or fails.
	    	return null;
	    } catch (InvocationTargetException e) {
	        Throwable realException = e.getTargetException();
		     MessageDialog.openError(getShell(), Messages.getString("TestBeanLifeCyclePatternWizardPageOne.Error_8_ERROR_"), realException.getMessage()); //$NON-NLS-1$
	        return null;
	    }
	return nextPage;

}
public EJBTesPattern saveDatas(){
	// The pattern always targets a stateless session bean, matching canFinish, and carries the
	// local testing choice.
	EJBTesPattern pattern= new TestBLCPForSessionStateLess(model.getEjb().getElement());
	pattern.setIsLocal(model.localTest);
	return pattern;
}

}
