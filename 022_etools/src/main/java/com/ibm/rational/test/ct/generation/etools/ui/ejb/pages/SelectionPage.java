package com.ibm.rational.test.ct.generation.etools.ui.ejb.pages;

import com.ibm.rational.test.ct.generation.etools.ejb.test.ITestDesc;
import com.ibm.rational.test.ct.generation.ui.pages.ITestPatternDataProvider;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestPatternSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

/**
 * <code>SelectionPage</code> is used to select the test pattern to be generated.
 */
public class SelectionPage extends NXTTestPatternSelectionPage {
  /** Used to keep the information about the test project */
  protected NXTTestProjectSelectionPage page;
  
  /**
   * Creates new wizard page.
   * 
   * @param description the page description
   * @param page the page containing the test project information
   * @param workbench
   * @param selection
   */
  public SelectionPage(String description, NXTTestProjectSelectionPage page, IWorkbench workbench, IStructuredSelection selection) {
    super(description, workbench, selection);    
    this.page = page;
  }
  
  /**
   * Create a new WizardPage with a custom image
   * @param description the page description
   * @param page the page containing the test project information
   * @param id the Image ID
   * @param workbench
   * @param selection
   */
  public SelectionPage(String description, NXTTestProjectSelectionPage page, ImageDescriptor id, IWorkbench workbench, IStructuredSelection selection) {
    this(description, page, workbench, selection);
    setImageDescriptor(id);
  }
  
  /**
   * Pass the data of the previous page to the selected test pattern wizard
   */
  protected void retrieveData() {
    // Runs only while this page is shown. It requires the previous page to provide both the
    // generic and the EJB data interfaces, or it returns silently.
    if (isCurrentPage()) {
      IWizardNode wizardNode = getSelectedNode();
      IWizardPage previous = getPreviousPage();
      if(!(previous instanceof ITestPatternDataProvider)) {
        return;
      }
      if(!(previous instanceof ITPDataProvider)) {
        return;
      }
      final TestSuiteDefinitionComposite TSDef = ((ITestPatternDataProvider)previous).getTSDefinition();
      // No test suite definition means nothing is passed on to the selected wizard.
      if (TSDef == null) {
        return;
      }
      
      final ITestPatternDataProvider provider = (ITestPatternDataProvider)previous;
      if ((wizardNode instanceof NXTTestPatternWizard)) {
        ((NXTTestPatternWizard)wizardNode).initialize(new ITestDesc() {
          public IJavaProject getTestProject() {
            // The test project comes from the project selection page given to the constructor, not
            // from the previous page.
            return page.getSelectedTestProject();
          }
          
          public IType[] getSUT() {
            return provider.getSUT();
          }
          
          public String getTestSuiteName() {
            return TSDef.getTestName();
          }
      
          public String getBehaviorPackage() {
            return TSDef.getBehaviorPackageName();
          }
      
          public String getBehaviorName() {
            return TSDef.getTestName();
          }
        
          public Object getEjbUnderTest() {
            return ((ITPDataProvider) provider).getEjbUnderTest();
          }
        });
      }
    }
  }
  
  /**
   * @return the key of the dialog settings section
   */
  protected String getSettingsKey() {             
    // Section name under which the superclass stores this page's dialog settings.
    return "EJB New Test Wizard"; //$NON-NLS-1$
  }
}
