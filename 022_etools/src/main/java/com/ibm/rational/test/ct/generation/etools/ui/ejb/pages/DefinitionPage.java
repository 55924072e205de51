/*
 * Wizard page where the user picks the elements to test from a metrics table tree and names the
 * test suite, and which exposes the chosen enterprise bean and EAR project to later pages through
 * ITPDataProvider. createControl builds the widgets and registers the page as their listener, and
 * the page stays incomplete until load receives the analysed graph for the selected test project
 * and validates the page. computeNames fills in a default suite name from the bean under test, and
 * analysePage and getMetricsCalculator adapt the parent's validation and metrics computation to
 * EJBs.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ejb.pages;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.util.EARSelectionComposite;
import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestDefinitionPage;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.java.metrics.IMeasurableSUT;
import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCalculator;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.etools.metrics.EJBTableTreeSelector;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.MetricsStoreAdapter;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.GraphTableLabelProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.GraphTreeContentProvider;
import com.ibm.rational.test.ct.infrastructure.ui.metrics.providers.IOptionsProvider;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

/**
 * <code>DefinitionPage</code> implements the page used to define the Pattern Test class.
 */
public class DefinitionPage extends NXTJavaTestDefinitionPage implements ITPDataProvider{
  /** Selector of the EAR project */
  private EARSelectionComposite EARSel = null;
  
  /**
   * Creates new wizard page. 
   * 
   * @param workbench
   * @param selection
   */
  public DefinitionPage(IWorkbench workbench, IStructuredSelection selection) {
    super(workbench, selection);
  }
  
  /**
   * Create a new WizardPage with a custom image
   * @param id the Image ID
   * @param workbench
   * @param selection
   */
  public DefinitionPage(ImageDescriptor id, IWorkbench workbench, IStructuredSelection selection){
    // Reuses the default constructor and then only replaces the wizard banner image.
    this(workbench, selection);
    setImageDescriptor(id);
  }  

  /**
   * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
   */
  public void createControl(Composite parent) {

    initializeDialogUnits(parent);

    // A single-column grid composite that fills and grabs both directions, so the metrics selector
    // and the suite definition stack vertically and resize with the dialog.
    Composite topLevel = new Composite(parent, SWT.NONE);
    topLevel.setLayout(new GridLayout());
    topLevel.setLayoutData(new GridData(
      GridData.HORIZONTAL_ALIGN_FILL
      | GridData.GRAB_HORIZONTAL
      | GridData.VERTICAL_ALIGN_FILL
      | GridData.GRAB_VERTICAL
    ));
    topLevel.setFont(parent.getFont());

    // Create the metrics selector
    GraphTreeContentProvider treeProvider = new GraphTreeContentProvider();
    GraphTableLabelProvider tableProvider = new GraphTableLabelProvider();
    int style = SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL;
    // computedMetrics records the metrics offered by the store adapter; PrjSelPage passes them to
    // the analyser through getComputedMetrics when it loads this page.
    IOptionsProvider provider = MetricsStoreAdapter.convertToOptionsProvider();
    computedMetrics = provider.getMetrics();
    
    tableTreeSelector = new EJBTableTreeSelector(provider, topLevel, null, treeProvider, tableProvider, style);
    // The page listens both to check-box changes and to data changes in the selector, so selection
    // edits reach the inherited validation.
    tableTreeSelector.getTableTreeViewer().addCheckStateListener(this);    
    tableTreeSelector.addDataListener(this);
    
    // Create the test suite definition
    TSDef = new TestSuiteDefinitionComposite(topLevel, null);
    TSDef.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    TSDef.addContainerListener(this);
    
    setControl(topLevel);
    // Starts incomplete; load sets completeness once a graph for the chosen test project has been
    // analysed.
    setPageComplete(false);
  }
  
  /**
   * Method declared on ICheckStateListener.
   */
  public void checkStateChanged(CheckStateChangedEvent event) {
    super.checkStateChanged(event);
  }
  
  /**
   * @return the bean under test
   */
  public Object getEjbUnderTest() {
    // Scans the selection in order and stops at the first IMeasurableSUT whose associated object
    // is an enterprise bean; returns null when the selection has no such element, including an
    // empty selection.
    Object result = null;
    Object[] sut = getSelectedObjects();
    int size = sut.length;
    for (int i = 0; i < size && result == null; i++) {
      if (sut[i] instanceof IMeasurableSUT) {
        Object bean = ((IMeasurableSUT) sut[i]).getAssociatedObject();
        if (EJBModelUtility.getInstance().instanceOfEnterpriseBean(bean)) {
          result = bean;
        }
      }
    }
    return result;
  }
  
  /**
   * @return the ear project associated to the wizard
   */
  public IProject getEAR() {
    // Returns null whenever the EAR selector has not been set.
    if (EARSel != null) {
      return EARSel.getSelectedEAR();
    }
    return null;
  }
  
  /**
   * Call when the test project changes
   */
  public void load(Graph graph, IJavaProject p) {
    // Invoked from PrjSelPage's workspace operation after analysis; completeness is recomputed
    // against the new graph, with ERROR as the severity passed to validatePage.
    super.load(graph, p);    
    setPageComplete(validatePage(true, IStatus.ERROR));
  }
  
  /**
   * Compute the wizard page/class name
   * @param candidates the set of candidates
   */
  protected void computeNames(Object[] candidates) {
    TestSuiteDefinitionComposite tsDef = getTSDefinition();
    // Only proposes a name when the candidate array is empty, not null; with a bean named, for
    // example, Account, the suite definition is seeded with that name, otherwise with an empty
    // string.
    if ((tsDef != null) && (candidates != null) && (candidates.length == 0)) {
      String initialName = ""; //$NON-NLS-1$
      try {
        if (getEjbUnderTest() != null) {
          initialName = EJBModelUtility.getInstance().getEnterpriseBeanName(getEjbUnderTest());
        }
      } catch (CoreException e) {
        // A failure reading the bean name is logged and the empty initial name is kept, so naming
        // still proceeds.
        Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8401, "Error when initializing the test name", e); //$NON-NLS-1$        
      }
      tsDef.computeNames(initialName);
    }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestDefinitionPage#analysePage()
   */
  protected IStatus[] analysePage() {
    // Update the feedback message at the top of the page
    List statuses = new LinkedList();
    // Add the current page status
    statuses.add(StatusUtil.findMostSevere(super.analysePage()));
    // Check if the ear project is set
    if (getEAR() == null) {
    }
     // The returned array always holds exactly one status, the most severe of the parent's
     // statuses.
     IStatus[] res = new IStatus[statuses.size()];
     statuses.toArray(res);
     return res;
  }
  
  /**
   * @return the metrics calculator
   */
  protected MetricsCalculator getMetricsCalculator(){
    if(metricsCalculator == null){
      // Fully qualified because the imported MetricsCalculator type is the general one; the
      // EJB-aware subclass is created lazily once and cached in the inherited field.
      metricsCalculator = new com.ibm.rational.test.ct.infrastructure.etools.metrics.MetricsCalculator();
    }
    return metricsCalculator;
  }
}
