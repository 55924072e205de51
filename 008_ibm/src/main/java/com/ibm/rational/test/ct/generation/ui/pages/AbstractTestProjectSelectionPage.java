/*
 * Before the wizard moves on to a following NXTJavaAbstractTestDefinitionPage, this page passes
 * the selected test project to that page. It does this inside a WorkspaceModifyOperation that runs
 * through the wizard container. When the run fails or is interrupted, the error is logged and the
 * same next page is still returned, so navigation goes on either way.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class AbstractTestProjectSelectionPage extends TestProjectSelectionPage {
	
	public AbstractTestProjectSelectionPage(IWorkbench workbench,IStructuredSelection selection)
	{
		super(workbench, selection);
	}
	
	public AbstractTestProjectSelectionPage(ImageDescriptor image,IWorkbench workbench,IStructuredSelection selection)
	{
		super(image, workbench, selection);
	}
	
	public IWizardPage getNextPage()
	{
		final IWizardPage nextPage = super.getNextPage();
		if (nextPage instanceof NXTJavaAbstractTestDefinitionPage)
		{
			final NXTJavaAbstractTestDefinitionPage nextPageAccepted = (NXTJavaAbstractTestDefinitionPage)nextPage;

			// getNextPage can be called while another page is showing, and this check limits the
			// data load to when this page is the current one.
			if (isCurrentPage())
			{
				final IRunnableWithProgress op = new WorkspaceModifyOperation() 
				{
					public void execute(IProgressMonitor monitor) {
						List foundSUT = new LinkedList();
						// The single unit of work is handed whole to the sub-monitor, and its
						// subtask labels are suppressed.
						monitor.beginTask("",1);
						nextPageAccepted.setData(getSelectedTestProject(),foundSUT,new SubProgressMonitor(monitor,1,SubProgressMonitor.SUPPRESS_SUBTASK_LABEL));

						monitor.done();
					}					
				};
				
				try
				{
					// A fork of false runs the operation in the UI thread, and true makes it
					// cancelable.
					getContainer().run(false, true, op);
				}
				catch( InvocationTargetException te)
				{
					// A CoreException cause is unwrapped so its own stack is logged, while any
					// other cause is logged with the wrapper.
					if (te.getTargetException() instanceof CoreException)
						Log.error(NXTGenerationPlugin.getDefault(), 8010, "CoreException: error while modifying the next page", te.getTargetException());
					else
						Log.error(NXTGenerationPlugin.getDefault(), 8011,"InvocationTargetException: error while modifying the next page", te);
					return nextPage;
				}
				catch (InterruptedException ie)
                {
					Log.error(NXTGenerationPlugin.getDefault(), 8012, "InterruptedException", ie);
					return nextPage;
                }
			}
		} 
		
		return nextPage;
	}
	
}
