/*
 * Wizard page for choosing the test project that, when the user advances, analyses that project
 * for EJBs and hands the resulting graph to the following definition page. getNextPage runs the
 * analysis inside a workspace operation on the wizard container, feeds the definition page its
 * metrics and graph, and can show a log dialog of the analysis status governed by a preference.
 * createTestProjectValidator swaps in the EJB scope validator, which accepts a scope only if it
 * holds a Java project without package children.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.dialogs.TestScopeEJBValidator;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.util.EJBAnalyser;
import com.ibm.rational.test.ct.generation.ui.dialogs.LogDialog;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectValidator;
import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestDefinitionPage;
import com.ibm.rational.test.ct.generation.ui.pages.TestProjectSelectionPage;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * <code>PrjSelPage</code> is the wizard page used to select the test project.
 */
public class PrjSelPage extends TestProjectSelectionPage {
  /**
   * Create a new WizardPage with a default image
   * @param workbench
   * @param selection
   */
  public PrjSelPage(IWorkbench workbench, IStructuredSelection selection) {
    super(workbench, selection);
  }
  
  /**
   * Create a new WizardPage with a custom image
   * @param id the Image ID
   * @param workbench
   * @param selection
   */
  public PrjSelPage(ImageDescriptor id, IWorkbench workbench, IStructuredSelection selection) {
    super(id, workbench, selection);
  }

  /**
   * Change the wizard model when selecting the test project
   */
  public IWizardPage getNextPage() {
    IWizardPage result = super.getNextPage();
    if(result instanceof NXTJavaTestDefinitionPage) {
      final NXTJavaTestDefinitionPage nextPage = (NXTJavaTestDefinitionPage)result;
      // Restricting the analysis to the current page keeps it from running whenever the wizard
      // merely asks for the next page while another page is shown.
      if (isCurrentPage()) {
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
          public void execute(IProgressMonitor monitor) throws CoreException {
            EJBAnalyser analyser = new EJBAnalyser();
            // Get the test project
            IProject p = getSelectedTestProject().getProject();
            // Broadcast the end of progress during the metrics computation
            String message = NXTGenerationPlugin.getString("NXTJavaTestProjectSelectionPage.RetrievingInfoMessage"); //$NON-NLS-1$
            // Total work is the analyser's estimate plus two; for an estimate of 10 the task has
            // 12 units.
            monitor.beginTask("", analyser.getTotalWorkForProject(p) + 2); //$NON-NLS-1$
            monitor.setTaskName(message);       
              
            // The analysis computes only the metrics that the definition page selected in
            // createControl, so that page must already have its control built.
            Graph graph = analyser.run(p, monitor, nextPage.getComputedMetrics());
            monitor.setTaskName(NXTGenerationEtoolsPlugin.getString("PrjSelPage.LoadingResults")); //$NON-NLS-1$
            nextPage.load(graph, getSelectedTestProject());            
            monitor.worked(1);
            monitor.done();
            
            // The dialog reports the analyser's status; storing the negation of the check box
            // means ticking it stops the dialog from appearing on later runs.
            if (NXTUiPlugin.getDefault().getPreferenceStore().getBoolean("showDialog")) { //$NON-NLS-1$
              LogDialog dialog = LogDialog.open(
                Display.getCurrent().getActiveShell(),
                NXTGenerationPlugin.getString("SUTAnalyser.Dialog.Title"), //$NON-NLS-1$
                null, // No interface needed for this dialog
                analyser.getStatus());
  
              NXTUiPlugin.getDefault().getPreferenceStore().setValue("showDialog", !dialog.isChecked()); //$NON-NLS-1$
            }
          }
        };
        
        try {
          // Running with fork false keeps the operation on the UI thread, which Display.getCurrent
          // and the dialog rely on; true makes it cancelable.
          getContainer().run(false, true, op);           
        }  catch (InvocationTargetException ite) {
          // CoreException is unwrapped so the log holds the real cause; other failures are logged
          // with the wrapper.
          if (ite.getTargetException() instanceof CoreException) {                      
            Log.error(NXTGenerationPlugin.getDefault(), 8402, "CoreException: error while modifying the next page", ite.getTargetException()); //$NON-NLS-1$
          }
          else {            
            Log.error(NXTGenerationPlugin.getDefault(), 8403, "InvocationTargetException: error while modifying the next page", ite); //$NON-NLS-1$            
          }
        } catch (InterruptedException ie) {
          Log.error(NXTGenerationPlugin.getDefault(), 8404, "InterruptedException", ie); //$NON-NLS-1$          
        }               
      }
    }
    // The next page is returned even if the analysis failed or was cancelled, so navigation
    // continues.
    return result;
  }
  
	protected TestProjectValidator createTestProjectValidator()
	{
		// The EJB validator requires a Java project with no package children among the scope
		// elements.
		return new TestScopeEJBValidator();
	}
  
}
