/*
 * Builds a three-page wizard that generates Java tests: a test project selection page, a test
 * definition page, and a pattern selection page that is handed the project page. On finish, a
 * workspace operation asks the pattern page's wizard to generate files, then passes each existing
 * file to doFinish with a class name taken from its file name. After a successful run, the
 * definition page's displayed columns, sort order and qualified-name flag are written to the
 * preference store.
 */
package com.ibm.rational.test.ct.generation.ui.wizards;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestDefinitionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestPatternSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsStoreAdapter;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTSorter;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.PlatformUI;

/**
 * The NXTJavaNewTestWizard is the wizard allowing the creation of a test, for the java language.
 */
public class NXTJavaNewTestWizard extends NXTNewTestWizard
{
	
	/** 
	 * NXTTestProjectSelectionPage page1:
	 * This is one of the wizard's pages.
	 */
	protected NXTTestProjectSelectionPage page1 = null;
	
	/** 
	 * NXTJavaTestDefinitionPage page2:
	 * This is one of the wizard's pages.
	 */
	private NXTJavaTestDefinitionPage page2 = null;

	/** 
	 * NXTJavaTestPatternSelectionPage page3 :
	 * This is one of the wizard's pages.
	 */	
	private NXTJavaTestPatternSelectionPage page3 = null;
	
	/**
	 * Java New test Wizard constructor.
	 */
	public NXTJavaNewTestWizard()
	{
		super();
		
		setDefaultPageImageDescriptor(CommonPluginImages.createImageDescriptor(NXTUiPlugin.getDefault(),
                "icons/wizban/nxtjavanewtest_wiz.gif"));
		setWindowTitle(NXTGenerationPlugin.getString("NXTJavaNewTestWizard.Title"));

		initDialogSettings("Java New Test Wizard");
	}
			
	/**
	 * Method getTestPatternTarget
	 */
	protected String getTestPatternTarget() 
	{
		// Passed to the pattern selection page in addPages to choose which test patterns it
		// offers.
		return "Java";
	}

	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */		
	public void addPages() 
	{
		// Goes through the overridable factory method so a subclass can supply its own project
		// selection page; page1 must exist before page3, which takes it as an argument.
		page1 = createTestProjectSelectionPage(getWorkbench(),getSelection());
		page2 = new NXTJavaTestDefinitionPage(getWorkbench(), getSelection());
		page3 = new NXTJavaTestPatternSelectionPage(
					getTestPatternTarget(), page1, 
					getWorkbench(), getSelection()); 

		addPage(page1);
		addPage(page2);
		addPage(page3);

		// A page's control exists only after its createControl has run; while it is still null, no
		// help context is attached here.
		if(page1.getControl() != null)
		{
			PlatformUI.getWorkbench().getHelpSystem().setHelp(page1.getControl(),"org.eclipse.jdt.ui.jar_manifest_wizard_page_context");
		}
	}
	
	/**
     * Method getGeneratedTestSuiteType.
	 * @see com.ibm.rational.test.ct.generation.ui.wizards.NXTNewTestWizard#getGeneratedTestSuiteType()
	 */
	protected int getGeneratedTestSuiteType() 
	{
		// Handed to doFinish for every generated file in performFinish.
		return 0;
	}

	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */		
	public boolean performFinish() 
	{
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation()
		{
			public void execute(IProgressMonitor monitor)
			throws InvocationTargetException
			{
				try
				{
					// If there is no pattern page or it returns no wizard, nothing is generated,
					// but the finally block still calls monitor.done.
					if(getTestPatternSelectionPage()!=null)
					{
						NXTTestPatternWizard wizard = getTestPatternSelectionPage().getTestPatternWizard();
						if(wizard!=null && wizard!=null)
						{
							// Initialization
							monitor.beginTask("", 2);
							// Generation
							IFile[] results = wizard.generate(
									new SubProgressMonitor(
										monitor,
										1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
					
							for(int i = 0; i < results.length; i++)
							{
								// Null entries and files that do not exist in the workspace are
								// skipped.
								if(results[i] != null && results[i].exists())
								{
									String fileName = results[i].getName();
									// The class name is the text before the first dot, so
									// "FooTest.java" gives "FooTest" and "My.Test.java" gives
									// "My".
									String className = fileName.substring(0, fileName.indexOf('.'));
									doFinish(page1.getSelectedTestProject().getProject(), 
                                        results[i], 
									    className, 
										getGeneratedTestSuiteType(), 
										new SubProgressMonitor(
												monitor,
												1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK));
								}
							}
						}
					}
				}
				catch(CoreException e)
				{
					// Wrapped so it can leave execute, whose signature allows only
					// InvocationTargetException; the catch below unwraps it again.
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
			// Runs in the calling thread (fork false) and cannot be cancelled (cancelable false);
			// settings are stored only if the run returned without an exception.
			getContainer().run(false, false, operation);
			storeDialogSettings();          
		}
		catch (InterruptedException e) 
		{
			Log.error(
			    NXTGenerationPlugin.getDefault(),  
                8075,
	 			"Exception caught",
     			e); 
		}
		catch(final InvocationTargetException e) 
		{
			// A wrapped CoreException is logged as the cause itself; any other cause is logged
			// together with its wrapper.
			if(e.getTargetException() instanceof CoreException) 
			{
	            Log.error(NXTGenerationPlugin.getDefault(), 
	                8076, 
					"CoreException: Error during the Test generation", 
					e.getTargetException());  
		
			} 
			else 
			{
				Log.error(NXTGenerationPlugin.getDefault(), 
		            8077,
		            "InvocationTargetException: Error during the Test generation", 
					e);  
			} 
		}
		
		// Returns true even after a logged error, so the wizard closes in every case.
		return true;     
	}
	
	/**
     * This method is defined in Wizard.
     * 
	 * @see Wizard
	 */	
	public boolean canFinish() 
	{
		// With this always false, the container keeps Finish disabled on every page.
		return false;
	}
	
	/**
	 * Method storeDialogSettings
	 */
	public void storeDialogSettings()
	{
		// Columns are copied into a new list, so the provider below hands out this copy rather
		// than the table's own list.
		final List columns = page2.getTableTreeSelector().getColumnsList();
		final LinkedList displayedMetrics = new LinkedList();
		for(Iterator it = columns.iterator(); it.hasNext(); )
		{
			displayedMetrics.add(it.next());
		}
        
		final List sortingMethods = new LinkedList();
		SUTSorter sutsorter = page2.getTableTreeSelector().getSorter();
		for(int i = 0 ; i < sutsorter.getSorterItems().length ; i++)
		{
			// Each sorter item is encoded as metric id times direction; metric 3 with direction -1
			// gives -3. A product of 0 cannot show the direction, so it is added as an extra
			// entry: metric 0 with direction 1 gives 0 followed by 1.
			int sortingMethod = sutsorter.getSorterItems()[i].getMetricId() * sutsorter.getSorterItems()[i].getDirection();
			sortingMethods.add(new Integer(sortingMethod));
			if(sortingMethod == 0)
			{
				sortingMethods.add(new Integer(sutsorter.getSorterItems()[i].getDirection()));
			}
		}
		
        // Copied into a final local so the anonymous provider below can read it.
        final boolean showQualifiedNames = page2.getTableTreeSelector().isShowQualifiedNames();
		MetricsStoreAdapter.convertToPreferenceStore(
            new IOptionsProvider() {
                public List getMetrics() {
                    return displayedMetrics;
                }
                public boolean isShowQualifiedNames() {
                    return showQualifiedNames;
                }
                public SUTSorter getSorter() {
                    // A new sorter is built from the encoded list on each call, so callers never
                    // share one instance.
                    return new SUTSorter(sortingMethods);
                }
                
            }
        );
	}
	
	/**
	 * Method addInformation. Nothing is added for Java tests.
	 * @param testSuite
	 */
	protected void addInformation(TPFTestSuite testSuite) throws CoreException
	{
	}
    
	/**
     * Returns the help context id of this wizard.
	 */       
    public String getContextId() 
    {
        // Joins the plugin bundle's symbolic name, a dot and "javatestwiz001".
        return new StringBuffer()
                 .append(NXTGenerationPlugin.getDefault().getBundle().getSymbolicName())
                 .append(".") //$NON-NLS-1$
                 .append("javatestwiz001")
                 .toString();
    }

	/**
     * This method create the NXTTestProjectSelectionPage for the first page of the wizard.
     * 
     * @param workbench
     * @param selection
     * @return the test project selection page.
     */
    public NXTTestProjectSelectionPage createTestProjectSelectionPage(IWorkbench workbench,
                                                                      IStructuredSelection selection) 
    {
        // Called by addPages to create the first page.
        return new NXTJavaTestProjectSelectionPage(getWorkbench(),getSelection());
    }

}
