/*
 * Action that enables itself only for a Java compilation unit whose file is a test script used by
 * at least one J2EE test suite, and on launch builds an EJBUpdateWizard for that unit.
 * selectionChanged records the unit in selectedFile, which getInstanceOfNXTWizard reads later.
 * That method initialises the wizard in a forked, cancelable progress dialog as a workspace
 * operation, then opens the unit in the Java editor. Failures in each step are logged, and the
 * wizard is returned anyway.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb.ui;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.testpatterns.TestpatternsPlugin;
import com.ibm.rational.test.ct.generation.ui.popup.actions.LaunchNewWizardAction;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class UpdateEJBTestMP extends LaunchNewWizardAction 
{

  /**
   * Set only when the first selected element is a compilation unit; other selections leave the
   * earlier value.
   */
  protected ICompilationUnit selectedFile = null;

  protected IStructuredSelection sel;
  protected NXTWizard getInstanceOfNXTWizard(IAction action) throws CoreException
  {
	final EJBUpdateWizard wizard =  new EJBUpdateWizard();    

    WorkspaceModifyOperation operation = new WorkspaceModifyOperation(){
      public void execute(IProgressMonitor monitor) throws InvocationTargetException
      {
      	// Six units: two for the start and parsing steps, three handed to init through a
      	// sub-monitor, one afterwards.
      	monitor.beginTask(TestpatternsPlugin.getString("NXTUpdateWizard.WizardCreation"), 6);
    	monitor.worked(1);
    	monitor.subTask(TestpatternsPlugin.getString("NXTUpdateWizard.CodeParsing"));
    	monitor.worked(1);
        try
        {
	        // An init failure is logged with code -1 and swallowed, so the progress dialog closes
	        // normally and a partly initialised wizard is returned.
	        wizard.init(selectedFile, new SubProgressMonitor(monitor, 3));
        }
        catch (Throwable t) 
        {
	       Log.error(NXTGenerationEtoolsPlugin.getDefault(), -1, t.getMessage(), t);
        }        
        monitor.worked(1);
        monitor.done();
          
      }
    };
    
    try {
      // fork true runs execute off the UI thread; the second true lets the user cancel.
      new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(true,true,operation);
    }
    catch (InvocationTargetException e)
    {
      Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9108, "InvocationTargetException during monitordialog in update", e);
    }
    catch (InterruptedException e)
    {
      Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9109, "InterruptedException during monitordialog in update", e);
    }
    
    try
    {
        // The editor opens only when a compilation unit was recorded.
        if ( selectedFile != null)
    	{
	    	JavaUI.openInEditor(selectedFile);
    	}
    }
    catch (Exception e)
    {
       Log.error(NXTGenerationEtoolsPlugin.getDefault(), -1, e.getMessage());
    }       
    
	return wizard;
  }
 
  /**
   * Every path except a structured selection whose first element is a compilation unit with an
   * IFile resource ends in the final disable. The local IFile shadows the field; the field keeps
   * the compilation unit.
   */
  public void selectionChanged(IAction action, ISelection selection) 
  {
      if (selection instanceof IStructuredSelection)
    {
        this.sel = (IStructuredSelection) selection;
        if(sel.getFirstElement() instanceof ICompilationUnit)
        {
            this.selectedFile = (ICompilationUnit) sel.getFirstElement();
            IFile selectedFile = getSelectedFile( selection );
            if(selectedFile != null)
            {
                action.setEnabled( enableAction( selectedFile ) );
                return;
            }
        }
    }
    action.setEnabled( false );
  }
    
    protected boolean enableAction(IFile selectedFile)
    {
        // The && skips the test-suite search for files that are not test scripts.
        return BehaviorUtils.isTestScript( selectedFile ) && isUsedByJ2EETestSuites( selectedFile );
    }
    
    private IFile getSelectedFile(ISelection selection)
    {
        IFile selectedFile = null;
        
        if (selection instanceof IStructuredSelection && 
                (((IStructuredSelection)selection).getFirstElement() instanceof ICompilationUnit))
        {
            ICompilationUnit unit =  (ICompilationUnit)((IStructuredSelection)selection).getFirstElement();
            try
            {
                // A JavaModelException is logged with code 9520 and null is returned, which leaves
                // the action disabled.
                selectedFile =  (IFile)unit.getCorrespondingResource();
            }
            catch (JavaModelException jme)
            {
                Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9520, "JavaModelException during getCorresponding ressource in update", jme);
            }
        }
        return selectedFile;          
    }
    
    private boolean isUsedByJ2EETestSuites(IFile scriptFile)
    {
        // True at the first J2EE suite found; an empty list yields false.
        List<TPFTestSuite> testSuites = TestSuiteUtils.findTestSuitesUsingBehavior( scriptFile );
        for(TPFTestSuite testSuite : testSuites)
        {
            if( TestSuiteFacade.isJ2EETestSuite( testSuite ) )
            {
                return true;
            }
        }
        
        return false;
    }

}
