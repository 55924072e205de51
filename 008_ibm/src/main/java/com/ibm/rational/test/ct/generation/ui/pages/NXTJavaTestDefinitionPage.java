/*
 * Shows a wizard page where the user ticks the types to test in a table tree built from a
 * dependency Graph, and names the test suite. load sets the graph and project, checks the first
 * row, validates, and initialises the suite composite. Ticking rows or editing the composite
 * recomputes names and revalidates. When moving forward, getNextPage runs an operation that asks
 * every test-pattern wizard whether it can handle the checked types and stores the answer on the
 * next page's pattern elements. When the selector reports a metric list, dataModified computes
 * only the metrics not yet computed over the graph and forgets them again if that computation
 * fails. createControl must run before load.
 */
package com.ibm.rational.test.ct.generation.ui.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.providers.TestPatternCategoryTreeContentProvider;
import com.ibm.rational.test.ct.generation.ui.util.CategoryElement;
import com.ibm.rational.test.ct.generation.ui.util.TestPatternElement;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.infrastructure.java.metrics.IMeasurableSUT;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCalculator;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsStoreAdapter;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.GraphTableLabelProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.GraphTreeContentProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.DataListener;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.viewers.SUTTableTreeSelector;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.tabletree.TableTreeItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NXTJavaTestDefinitionPage extends NXTStatusWizardPage implements ICheckStateListener,IContainerListener, ITestPatternDataProvider, DataListener 
{
	protected SUTTableTreeSelector tableTreeSelector;
	protected TestSuiteDefinitionComposite TSDef;
	protected IJavaProject testProject = null;

	/**
	 * Metrics already computed for the current graph. It starts from the options provider's list
	 * in createControl, and dataModified adds to it and removes from it.
	 */
	protected List computedMetrics;
	
	/**
	 * Created on first use by getMetricsCalculator and reused afterwards.
	 */
	protected MetricsCalculator metricsCalculator;
	
	/**
	 * Ensures setVisible moves focus to the table only the first time the page is shown.
	 */
	private boolean alreadyDisplayed = false;
	
	public  NXTJavaTestDefinitionPage(IWorkbench workbench, IStructuredSelection selection) 
	{
		super("NXTJavaTestDefinitionPage"); //$NON-NLS-1$
		setTitle(NXTGenerationPlugin.getString("NXTJavaTestDefinitionPage.Title")); //$NON-NLS-1$
		setDescription(NXTGenerationPlugin.getString("NXTJavaTestDefinitionPage.Description")); //$NON-NLS-1$
		computedMetrics = null;
		metricsCalculator = null;
		}	
	
	public NXTJavaTestDefinitionPage(ImageDescriptor imageDescriptor, IWorkbench workbench, IStructuredSelection selection) 
	{
		this(workbench, selection);
		setImageDescriptor(imageDescriptor);
		}	

	   public void createControl(Composite parent) 
	   {
		   initializeDialogUnits(parent);
		   
		   Composite composite = new Composite(parent, SWT.NULL);
		   composite.setLayout(new GridLayout());
		   composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		   composite.setFont(parent.getFont());
		   
		   GraphTreeContentProvider contentProvider = new GraphTreeContentProvider();   
		   GraphTableLabelProvider labels = new GraphTableLabelProvider();
		   int iStyle = SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
		   IOptionsProvider options = MetricsStoreAdapter.convertToOptionsProvider();
		   // Metrics named in the options are counted as already computed, so dataModified
		   // computes only metrics added later.
		   computedMetrics = options.getMetrics();
		   tableTreeSelector = new SUTTableTreeSelector(options,composite, null, contentProvider, labels, iStyle);
		   tableTreeSelector.getTableTreeViewer().addCheckStateListener(this);
		   tableTreeSelector.addDataListener(this);
		   TSDef = new TestSuiteDefinitionComposite(composite, null);
		   TSDef.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		   TSDef.addContainerListener(this);
		   
		   setControl(composite);
		   
		   setPageComplete(false);
		   }
		
	public void load(Graph inputSUT, IJavaProject javaProject)
	{
		this.testProject = javaProject;
		tableTreeSelector.setInput(inputSUT);
		// The first top-level row is checked so the page opens with one selection.
		if(tableTreeSelector.getTableTreeViewer().getTableTree().getItems().length>0)
		{
			TableTreeItem item = tableTreeSelector.getTableTreeViewer().getTableTree().getItems()[0];
			tableTreeSelector.getTableTreeViewer().setChecked(item.getData(), true);
			}

		setPageComplete(validatePage( true, IStatus.ERROR));

		if (TSDef != null)
		{
			TSDef.initialize(javaProject);
			computeNames(getSUT());
			}
		}

	/**
	 * Names are computed from the types getSUT currently returns. Nothing happens before
	 * createControl has built TSDef.
	 */
	protected void computeNames(Object[] metricableSUT) 
	{
		if (TSDef != null)
			TSDef.computeNames(getSUT());
		}
	
	/**
	 * Returns one or two statuses: an error when no row is checked, followed by the suite
	 * composite's most severe status.
	 */
	protected IStatus[] analysePage()
	{
		List stati = new LinkedList();
		
		if (getSelectedObjects().length <= 0)
		{
			stati.add(StatusUtil.createStatus(
				NXTGenerationPlugin.getString("NXTJavaAbstractTestDefinitionPage.NoComponent_ERROR_"), //$NON-NLS-1$
				IStatus.ERROR,
				NXTGenerationPlugin.getPluginId()));
			}

		stati.add(TSDef.getMostSevereStatus());
		
		IStatus[] returnedStatus = new IStatus[stati.size()];
		stati.toArray(returnedStatus);
		return returnedStatus;
		}
	
	public Object[] getSelectedObjects()
	{
		return tableTreeSelector.getCheckedElements();
		}

	/**
	 * Returns at once when the wizard asks while another page is current. Otherwise the
	 * availability check runs in the container without forking and can be cancelled.
	 */
	public IWizardPage getNextPage()
	{
		final IWizardPage page = super.getNextPage();
		
		if(isCurrentPage() == false)
			return page;

		WorkspaceModifyOperation op = new WorkspaceModifyOperation()
		 
		{
			public void execute(IProgressMonitor monitor) throws InvocationTargetException
			{
				try
				{
					// The operation does nothing unless the next page is a test-pattern selection
					// page.
					if(page instanceof NXTTestPatternSelectionPage)
					{
						NXTTestPatternSelectionPage pageTP = (NXTTestPatternSelectionPage)page;
						// Example: with 3 patterns the task has 5 units: 1 at the start, 1 for
						// each child of the root category, and 1 at the end.
						monitor.beginTask("",pageTP.getNbOfPatterns()+2); //$NON-NLS-1$
						monitor.setTaskName(NXTGenerationPlugin.getString("NXTJavaTestDefinitionPage.RetrievingPatterns")); //$NON-NLS-1$
						monitor.worked(1);

						CategoryElement root = pageTP.getRootCategory();
						
						TestPatternCategoryTreeContentProvider provider = new TestPatternCategoryTreeContentProvider();
						Object[] obj = provider.getChildren(root);				
						
						for(int i = 0 , n = obj.length ; i< n ; i++)
						{
							TestPatternElement element =(TestPatternElement)obj[i];
							// Each direct child of the root category receives the answer for the
							// types currently checked here.
							element.setStatus(element.getWizard().isAvailableFor(getSUT(), testProject));	
							monitor.worked(1);	
							}
						
						pageTP.setRootCategory(root);
						monitor.worked(1);
						}
					}
					
				catch(CoreException ex)
				{
					// CoreException is wrapped to fit execute's signature, and the catch below
					// unwraps it for logging.
					throw new InvocationTargetException(ex);
					}
					
				finally{monitor.done();}
				}
			};
			
		try
		{
			getContainer().run(false,true,op);
			return page;
			}
		
		catch(InvocationTargetException ex)
		{
			if(ex.getTargetException() instanceof CoreException)
				Log.error(NXTGenerationPlugin.getDefault(), 8022, "Unable to create a new instance of an executable extension testGenerators", ex.getTargetException()); //$NON-NLS-1$
			else
				Log.error(NXTGenerationPlugin.getDefault(), 8023, "InvocationTargetException: error during the analysis", ex); //$NON-NLS-1$
	
			// Returning this page keeps the wizard where it is when the check fails or is
			// cancelled.
			return this;
			}
			
		catch(InterruptedException ex)
		{
			Log.error(NXTGenerationPlugin.getDefault(), 8024, "InterruptedException: error during the analysis", ex); //$NON-NLS-1$
			return this;
			}
		}

	public boolean canFlipToNextPage()
	{return isPageComplete();}
	
	/**
	 * Ticking or unticking a row refreshes the suite names before validating.
	 */
	public void checkStateChanged(CheckStateChangedEvent event)
	{
		computeNames(getSUT());
		setPageComplete(validatePage(false, IStatus.ERROR));
		}

	public void containerModified() 
	{
		setPageComplete(validatePage(false, IStatus.ERROR));
		}
			
	public TestSuiteDefinitionComposite getTSDefinition()
	{return TSDef;}

	public IJavaProject getTestProject()
	{return testProject;}

	/**
	 * Keeps only checked elements that are IMeasurableSUT with an IType as associated object.
	 * Returns an empty array when none qualify.
	 */
	public IType[] getSUT()
	{
		List sut = new ArrayList();
		
		Object[] selectedObjects = getSelectedObjects();	
		for (int i = 0, n = selectedObjects.length ; i < n ; i++)
		{
			if(selectedObjects[i] instanceof IMeasurableSUT)
			{
				Object o = ((IMeasurableSUT)selectedObjects[i]).getAssociatedObject();		
				if(o instanceof IType)
					sut.add(o);
				}
			}

		IType[] result = new IType[sut.size()];
		sut.toArray(result);
		
		return result;
		}


	public SUTTableTreeSelector getTableTreeSelector()
	{return tableTreeSelector;}

    /**
     * Example: computedMetrics is [A, B] and metrics is [B, C], so newMetrics becomes [C] and
     * computedMetrics becomes [A, B, C]. The new metrics are recorded before computing and removed
     * again if the run fails or is interrupted, so a later call retries them.
     */
    public void dataModified(List metrics)
    {
        final List newMetrics = new LinkedList();
        
        for(Object elem:metrics)
        {
            if(!computedMetrics.contains(elem))
            {
                newMetrics.add(elem);
                computedMetrics.add(elem);
                }
            }

        WorkspaceModifyOperation op = new WorkspaceModifyOperation() 
        {
            public void execute(IProgressMonitor monitor) throws InvocationTargetException
            {
                try
                {
                    // The graph is the viewer's current input set by load, and the monitor is
                    // sized by its vertex count.
                    Graph g = (Graph)tableTreeSelector.getTableTreeViewer().getInput();
                    monitor.beginTask("",g.getVertices().size()); //$NON-NLS-1$
                    monitor.setTaskName(NXTGenerationPlugin.getString("NXTJavaTestDefinitionPage.ComputingMetrics")); //$NON-NLS-1$
                    getMetricsCalculator().computeMetrics(g, newMetrics, monitor);
                    // WorkspaceModifyOperation turns this cancellation into the
                    // InterruptedException caught below, which undoes the record.
                    if(monitor.isCanceled())
                        throw new OperationCanceledException();
                    }

                catch(JavaModelException ex)
                {throw new InvocationTargetException(ex);}
                
                catch(CoreException ex)
                {throw new InvocationTargetException(ex);}
                
                finally{monitor.done();}
                }
            };
            
        try
        {
            // When every reported metric was already computed, no operation runs.
            if(!newMetrics.isEmpty())
                getContainer().run(false,true, op);
            }
            
        catch(InvocationTargetException ex)
        {
            computedMetrics.removeAll(newMetrics);
            if(ex.getTargetException() instanceof CoreException)
                Log.error(NXTGenerationPlugin.getDefault(), 8025, "CoreException: error while modifying the next page",ex.getTargetException()); //$NON-NLS-1$
            else
                Log.error(NXTGenerationPlugin.getDefault(), 8026, "InvocationTargetException: error while modifying the next page", ex); //$NON-NLS-1$
    
            }
            
        catch(InterruptedException ex)
        {
            computedMetrics.removeAll(newMetrics);
            Log.error(NXTGenerationPlugin.getDefault(), 8027, "InterruptedException", ex); //$NON-NLS-1$
            }

        }
    
    protected MetricsCalculator getMetricsCalculator()
    {
        if(metricsCalculator == null)
			metricsCalculator = new MetricsCalculator();
		return metricsCalculator;
		}

    public List getComputedMetrics()
    {return computedMetrics;}
    
    /**
     * Focus moves to the table on the first time the page is made visible, and only once the table
     * exists.
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        
        // We set the focus to the table the first time the page is shown
        if(!alreadyDisplayed && visible && tableTreeSelector != null)
        {
            tableTreeSelector.setFocus();
            alreadyDisplayed = true;
            }
        }
    }
