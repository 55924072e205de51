/*
 * Test-pattern selection page for web-service tests. Once it is shown, it passes the chosen nested
 * wizard a description built from the previous page's test-suite definition and from the WSDL
 * page's analysed system under test. The description's getters read those pages at call time, so
 * the values reflect what the user has entered when the wizard asks for them.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.ui.pages.ITestPatternDataProvider;
import com.ibm.rational.test.ct.generation.ui.pages.NXTJavaTestPatternSelectionPage;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class WSPatternSelectionPage extends NXTJavaTestPatternSelectionPage {

  /**
   * Source of the analysed system under test that getAnalyzeSUT hands on.
   */
  protected WSTestWsdlSelectionPage testPage;

  protected NXTTestProjectSelectionPage projPage;

  public WSPatternSelectionPage(String location,
      NXTTestProjectSelectionPage projectPage, WSTestWsdlSelectionPage testPage,
      IWorkbench workbench, IStructuredSelection selection) {
    super(location, projectPage, workbench, selection);
    this.testPage = testPage;
  }

  public WSPatternSelectionPage(String location,
      NXTTestProjectSelectionPage projectPage, WSTestWsdlSelectionPage testPage,
      ImageDescriptor icon, IWorkbench workbench, IStructuredSelection selection) {
    super(location, projectPage, icon, workbench, selection);
    this.testPage = testPage;
  }

  protected IJavaProject getSelectedTestProject() {
    // The project comes from the inherited page reference rather than from a selection held here.
    return page.getSelectedTestProject();
  }

  protected void retrieveData() {
    // Nothing happens unless this page is current, the previous page provides test-pattern data
    // with a non-null suite definition, and the selected node is an NXTTestPatternWizard.
    if (isCurrentPage()) {
      final IWizardNode node = getSelectedNode();
      final IWizardPage previous = getPreviousPage();
      if (!(previous instanceof ITestPatternDataProvider))
        return;

      final TestSuiteDefinitionComposite TSDef = ((ITestPatternDataProvider) previous)
          .getTSDefinition();

      if (TSDef == null)
        return;

      if (node instanceof NXTTestPatternWizard)
        ((NXTTestPatternWizard) node).initialize(new IWSTestDescription() {

          public IJavaProject getTestProject() {
            return getSelectedTestProject();
          }

          public String getTestSuiteName() {
            // Suite name and behavior name both come from the same test name, so they are always
            // equal.
            return TSDef.getTestName();
          }

          public String getBehaviorName() {
            return TSDef.getTestName();
          }

          public IType[] getSUT() {
            // The types are asked of the previous page each time this is called, not captured when
            // initialize runs.
            return ((ITestPatternDataProvider) previous).getSUT();
          }

          public String getBehaviorPackage() {
            return TSDef.getBehaviorPackageName();
          }

          public AnalyzeSUT getAnalyzeSUT() {
            return testPage.getAnalyzeSUT();
          }
        });

    }

  }

  protected String getSettingsKey() {
    // Fixed key naming this page's stored settings.
    return "Webservices New Test Wizard";
  }

  public void createControl(Composite parent) {
    super.createControl(parent);
    // readyToDisplay runs only after the base control has been built.
    readyToDisplay();
  }

}
