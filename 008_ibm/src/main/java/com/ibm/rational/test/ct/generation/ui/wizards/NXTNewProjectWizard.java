package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.testproject.ITestProjectDescription;
import com.ibm.rational.test.ct.generation.testproject.TestProjectCreator;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestScopeSelectionPage;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * The NXTNewProjectWizard class allows the creation of a test project.
 * @see NXTWizard 
 * @see IExecutableExtension
 */
public class NXTNewProjectWizard extends NXTWizard implements IExecutableExtension 
{
	
    /** 
     * WizardNewProjectCreationPage page1 :
     * This is one of the wizard's pages.
     */    
    protected WizardNewProjectCreationPage page1;
    
	/** 
	 * NXTTestScopeSelectionPage page2 :
	 * This is one of the wizard's pages.
	 */
	protected NXTTestScopeSelectionPage page2;
	
    /** 
	 * IJavaProject createdProject :
	 * This is the created TestProject.
	 */
	protected IJavaProject createdProject;
	
    /** 
	 * IConfigurationElement configurationElement :
     * Object which gets the information used to create this wizard.
	 */
	private IConfigurationElement configurationElement;

	/**
     * Creates a new wizard instance.
	 * NXTNewProjectWizard constructor.
	 */
	public NXTNewProjectWizard()
	{
		super();
		
        // Set the title and the image located in the banner
        setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTGenerationPlugin.getDefault(),
                "icons/wizban/nxtnewtestproject_wiz.gif"));
        setWindowTitle(NXTGenerationPlugin.getString("NXTJavaNewProjectWizard.Title")); 
		setNeedsProgressMonitor(true);
		createdProject = null;
	}
		
	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */	
	public void addPages() 
	{
		page1 = new WizardNewProjectCreationPage("Basic Project Creation Page"); //$NON-NLS-1$
		page1.setTitle(NXTGenerationPlugin.getString("WizardNewProjectCreationPage.Title"));  
		page1.setDescription(NXTGenerationPlugin.getString("WizardNewProjectCreationPage.Description")); 
		page2 = createTestScopeSelectionPage(getWorkbench(), getSelection());
		addPage(page1);
		addPage(page2);
		
	}

	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */	
	public boolean performFinish() 
	{
		WorkspaceModifyOperation op = new WorkspaceModifyOperation()
		{
			public void execute(IProgressMonitor monitor)
			throws InvocationTargetException
			{
				try
				{
					doFinish(monitor);
				}
				catch(CoreException e)
				{
					throw new InvocationTargetException(e);
				}
				finally
				{
					monitor.done();
				}
			}
		};

		try 
		{
			// Runs in the UI thread and may be cancelled, which surfaces as InterruptedException
			// and skips the perspective switch and reveal.
			getContainer().run(false, true, op);
			// Needs the configuration element from setInitializationData; the perspective is
			// switched only after the project was created.
			BasicNewProjectResourceWizard.updatePerspective(configurationElement);
			// Reveals the project handle from the first page, which is where the project was
			// named.
			selectAndReveal(page1.getProjectHandle());
		} 
		catch (InvocationTargetException e) 
		{
			if(e.getTargetException() instanceof CoreException) 
			{
			    Log.error(
                    NXTGenerationPlugin.getDefault(), 
                    8078,
			        "CoreException: Error during the test project creation", 
					e.getTargetException());
	
			} 
			else 
			{
                Log.error(
                    NXTGenerationPlugin.getDefault(), 
                    8079,
			        "InvocationTargetException: Error during the test project creation", 
					e);  					
			} 
		} 
		catch(InterruptedException e) 
		{
		    Log.error(
                NXTGenerationPlugin.getDefault(), 
                8080,
                "Exception caught", 
                e);
		}		
		// Always true, so the wizard closes after any failure, which is only logged.
		return true;
	}
	
	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */	
	public boolean canFinish() 
	{
		IWizardPage currentPage = getContainer().getCurrentPage();
		// Finish is blocked on the naming page so that the scope page is always visited.
		if(currentPage == page1)
			return false;
		else if(currentPage == page2)
			return page2.isPageComplete();
		return super.canFinish();
	}	
	
	/**
	 * Return the created test project if the creation end successfully.
	 * @return the created test project.
	 */
	public IJavaProject getCreatedProject()
	{
		// Stays null until doFinish completes; on failure it is never set.
		return createdProject;
	}
	
	/**
     * This method is defined in IExecutableExtension.
     * 
	 * @see IExecutableExtension
	 */	
	public void setInitializationData(IConfigurationElement configurationElement, String propertyName, Object data)
	{
		// Kept only to pass on to updatePerspective after a successful finish.
		this.configurationElement = configurationElement;
	}
	
	/**
     * Returns the help context id of this wizard.
	 */       
    public String getContextId() 
    {
        return new StringBuffer()
                 .append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName())
                 .append(".") //$NON-NLS-1$
                 .append("testprojectwiz001")
                 .toString();
    }

	/**
     * This method is called when finish is clicked.
     * 
	 * @param monitor
	 * @throws CoreException
	 */
	protected void doFinish(IProgressMonitor monitor)
	throws CoreException
	{
		// Allows doFinish to be called directly without a monitor.
		if(monitor == null)
			monitor = new NullProgressMonitor();
		monitor.beginTask(NXTGenerationPlugin.getString("NXTJavaNewProjectWizard.Message.ProjectCreating"), 1); 
		// The description reads the page values lazily, at the moment the creator asks for them,
		// so they reflect the pages as they are when Finish is pressed.
		createdProject = 
			TestProjectCreator.create(
					new ITestProjectDescription(){
						public String getName() 
                        {
							return page1.getProjectName();
						}
						public IPath getPath() 
                        {
							return page1.getLocationPath();
						}
						public List getScopeResources() 
                        {
							return page2.getSelectedElements();
						}
                    }
			);
		monitor.worked(1);
	}

    /**
     * This method create the NXTTestScopeSelectionPage for the second page of the wizard.
     * 
     * @param workbench
     * @param selection
     * @return the test scope selection page.
     */
    public NXTTestScopeSelectionPage createTestScopeSelectionPage(IWorkbench workbench,
                                                                  IStructuredSelection selection) 
    {
        // Override point for subclasses that need a different scope page.
        return new NXTTestScopeSelectionPage(workbench, selection);
    }
}
