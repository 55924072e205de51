/*
 * Generates web service tests for a given Java project, then turns each generated behavior file
 * into a test through a TestWizard2 helper. The constructor stores the project in the parent's
 * javaProject field and keeps this wizard as selectedWizard. init passes the workbench and
 * selection to both wizards. patternPerformFinish runs generate and then the helper's doFinish
 * inside one workspace operation. CoreExceptions are wrapped to leave the operation and are then
 * logged with codes 9401 to 9403, so no failure reaches the caller.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ws;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.wizards.TestWizard2;
import com.ibm.rational.test.ct.generation.ui.wizards.INXTAloneWizard;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ActionWebServiceTest extends NXTWebServiceTestWizard implements INXTAloneWizard {

	/**
	 * Set to this wizard in the constructor; the anonymous operation calls generate through it.
	 */
	final public NXTTestPatternWizard selectedWizard;
	public final TestWizard2 testWizard;
	
	/**
	 * The stored project is where generate writes the behavior, and its project is what doFinish
	 * gets as the target.
	 */
	public ActionWebServiceTest(IJavaProject javaProject) {
		testWizard = new TestWizard2();
		this.javaProject = javaProject;
		selectedWizard = this;
	}
	
	/**
	 * Gives the helper wizard the same workbench and selection, so it is set up before
	 * patternPerformFinish calls doFinish on it.
	 */
	@Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);
        testWizard.init(workbench, selection);
    }
    
	private NXTWSTestSelectionPage testPage = null;

    public void addNXTPages()
    {
       // The selection and scenario pages of the parent, which generate and canFinish read.
       super.addNXTPages();
    }

    @Override
    public boolean patternPerformFinish() {
        // Done before the operation is built, so the helper already has a shell when doFinish runs
        // inside it.
        testWizard.setShell(getShell());
        // creation of Test
        WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
            @Override
            public void execute(IProgressMonitor monitor) throws InvocationTargetException {
                try {
                	if (selectedWizard != null) {
                        // Two work units: one for generate and one for doFinish.
                        monitor.beginTask("", 2);

                		// creation of the pattern behavior
                		IFile[] behaviors = selectedWizard.generate(new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));

                		for (int i = 0; i < behaviors.length; i++) {
                			if (behaviors[i] != null && behaviors[i].exists()) {
                				// The test name is the file name up to its first dot, e.g.
                				// MyTest.java gives MyTest.
                				String testname = behaviors[i].getName().substring(0, behaviors[i].getName().indexOf('.'));
                    			testWizard.doFinish(javaProject.getProject(), behaviors[i], testname, 3, new SubProgressMonitor(monitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
    		                	}
    		                }
                		}
                    }
                    catch (CoreException e)
                    {
                        // execute may only throw InvocationTargetException, so the CoreException
                        // is wrapped here and unwrapped again in the catch around run below.
                        throw new InvocationTargetException(e);
                    }
                    finally
                    {
                        monitor.done();
                    }
                }
            };
            try {
                // With fork false the operation runs in the calling thread, and with cancelable
                // false no cancel is offered.
                getContainer().run(false, false, operation);
            }
            catch (InterruptedException ie)
            {
                Log.error(NXTGenerationEtoolsPlugin.getDefault(),9401,ie.getMessage(),ie);
            }
            catch (InvocationTargetException ite)
            {
                if (ite.getTargetException() instanceof CoreException)
                    Log.error(NXTGenerationEtoolsPlugin.getDefault(),9402,"CoreException: Error during the Test generation",ite.getTargetException());
                else
                    Log.error(NXTGenerationEtoolsPlugin.getDefault(),9403,"InvocationTargetException: Error during the Test generation",ite);
            }
            // Returns true even when generation failed and the error was only logged.
            return true;
    }
}
