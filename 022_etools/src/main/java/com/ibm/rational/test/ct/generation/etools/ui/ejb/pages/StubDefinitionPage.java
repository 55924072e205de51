package com.ibm.rational.test.ct.generation.etools.ui.ejb.pages;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.TestgenservicesEtoolsPluginCst;
import com.ibm.rational.test.ct.generation.etools.ui.ejb.providers.EJBProvider;
import com.ibm.rational.test.ct.generation.ui.pages.NXTStubContentsDefinitionPage;
import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.etools.ejb.util.EJBUIUtility;
import com.ibm.rational.test.ct.infrastructure.ui.util.TreeSelector;
import com.ibm.wtp.j2ee.ui.navigator.J2EENavigationLabelProvider;

import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;

/**
 * <code>StubDefinitionPage</code> implements the page used to define the contents of the stub.
 */
public class StubDefinitionPage extends NXTStubContentsDefinitionPage {
  /** Selector that aggregates the EJB Stub Candidates */
  private TreeSelector ejbSelector;
  
	/**
	 * Creates new wizard page. 
	 * 
	 * @param workbench
	 * @param selection
	 */
	public StubDefinitionPage(IWorkbench workbench, IStructuredSelection selection) {
		super(workbench, selection);
    // The description is set after the superclass constructor so it replaces any description set
    // there.
    setDescription(NXTGenerationEtoolsPlugin.getString("StubDefinitionPage.description")); //$NON-NLS-1$
	}
	
	/**
   * Create a new WizardPage with a custom image
   * @param id the Image ID
	 * @param workbench
	 * @param selection
	 */
	public StubDefinitionPage(ImageDescriptor id, IWorkbench workbench, IStructuredSelection selection){
    super(id, workbench, selection);
    setDescription(NXTGenerationEtoolsPlugin.getString("StubDefinitionPage.description")); //$NON-NLS-1$
	}
	
  /**
   * @see com.ibm.rational.test.ct.generation.ui.pages.NXTStubContentsDefinitionPage#addListeners()
   */
  protected void addListeners() {
    super.addListeners();
    // ejbSelector is created in createCustomTab, so that tab must be built before listeners are
    // added. Otherwise this line throws NullPointerException.
    ejbSelector.getTreeViewer().addCheckStateListener(this);
  }
	
	/**
	 * Create the additional tabs displayed by the <code>NXTStubContentsWizard</code>
	 * @param tabBox a JFace TabFolder that groups all the tabBox of the wizard
	 */
	protected void createCustomTab(TabFolder tabBox) {
	  // Adds the EJB tab with its own icon. The selector's tree content comes from the EJB adapter
	  // factory.
	  TabItem item = new TabItem(tabBox,SWT.MULTI);
    item.setText(NXTGenerationEtoolsPlugin.getString("StubDefinitionPage.EJB")); //$NON-NLS-1$
    item.setImage(CommonPluginImages.createImage(NXTGenerationEtoolsPlugin.getDefault(),TestgenservicesEtoolsPluginCst.Icons.EJB_STUB_OBJ));
    AdapterFactory adapterFactory = EJBUIUtility.getInstance().getAdapterFactory();
    ejbSelector = new TreeSelector(tabBox, ResourcesPlugin.getWorkspace(), new EJBProvider(adapterFactory), 
      new J2EENavigationLabelProvider(adapterFactory), SWT.BORDER);
   
    item.setControl(ejbSelector.getControl());
	}
	
	/**
   * Reads stub generation settings from dialog settings.
   */
  protected void readDialogSettings() {
    // Reads from the "EJB New Stub Wizard" section of the generation plugin's dialog settings.
    IDialogSettings settings = NXTGenerationPlugin.getDefault().getDialogSettings().getSection("EJB New Stub Wizard"); //$NON-NLS-1$

    // Defaults to the first tab when the section is absent or the stored value is not an integer.
    int selectedTab = 0;
    try {
      if (settings != null) {
        // getInt throws NumberFormatException for a missing or non-numeric key; this is caught
        // below and the default index 0 is kept.
        selectedTab = settings.getInt("Selected Tab"); //$NON-NLS-1$
      }
    } catch (NumberFormatException nfe) {
      // Do nothing
    }
    setCurrentIndex(selectedTab);
  }
  
  /**
   * Check if the dialog has at least on candidate selected
   * @return boolean
   */
  protected boolean hasAtLeastOneCandidate(){
	  // Combines the superclass result with the EJB selector's selection. It needs ejbSelector to
	  // exist, as in addListeners.
	  return super.hasAtLeastOneCandidate() && ejbSelector.getSelectedElements().isEmpty();
  }
  
  /**
   * Get the list of elements which are selected by the user
   * @return List of candidates for stub generation
   */
  public List getStubCandidates(){
	  // The EJB selections are appended to the list returned by the superclass, which changes that
	  // list in place.
	  List candidates = super.getStubCandidates();
	  candidates.addAll(ejbSelector.getSelectedElements());
	  return candidates;
  }
}
