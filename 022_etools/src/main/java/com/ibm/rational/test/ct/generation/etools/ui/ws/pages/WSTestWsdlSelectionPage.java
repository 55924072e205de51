/*
 * WSDL selection page in multi-selection mode that turns checked interface names into an analysed
 * system under test for a new web-service test. On each change to the checks it looks the names up
 * in the project chosen on the previous page, collects the interface methods as methods under test
 * and matching locator methods as constructors, and stores the result only when all three kinds
 * are found. A test-suite definition composite below the tree adds its name and package status to
 * page validation, and its listener callback re-validates the page.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.testpatterns.TestPatternsEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.testpatterns.java.AnalyzeSUT;
import com.ibm.rational.test.ct.generation.ui.pages.ITestPatternDataProvider;
import com.ibm.rational.test.ct.generation.ui.pages.NXTTestProjectSelectionPage;
import com.ibm.rational.test.ct.generation.ui.util.TestSuiteDefinitionComposite;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class WSTestWsdlSelectionPage extends WsdlSelectionPage implements
    IContainerListener, ITestPatternDataProvider {

  /**
   * Created in addCustomContents; it is null before then, which dialogChanged, analysePage and
   * analyseTestAndPackageName check for.
   */
  private TestSuiteDefinitionComposite testSuiteDefinition;

  private NXTTestProjectSelectionPage previousPage;

  /**
   * Holds the last complete analysis; it stays null until a selection yields interfaces, methods
   * and constructors, and a later failing selection leaves it unchanged.
   */
  private AnalyzeSUT sut = null;

  public WSTestWsdlSelectionPage(NXTTestProjectSelectionPage previousPage,
      IStructuredSelection selection) {
    // 2: multiple selection mode
    super(selection, 2);

    this.previousPage = previousPage;
    testSuiteDefinition = null;
  }

  protected void addCustomContents(Composite parent) {
    testSuiteDefinition = new TestSuiteDefinitionComposite(parent, null);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    testSuiteDefinition.setLayoutData(gridData);
    testSuiteDefinition.addContainerListener(this);
    if (testSuiteDefinition != null) {
      testSuiteDefinition.initialize(previousPage.getSelectedTestProject());
      // Names start from an empty base; dialogChanged later recomputes them from the WSDL name.
      testSuiteDefinition.computeNames("");
    }
  }

  /**
   * Interface types found by the latest change to the checks, returned by getInterfaces.
   */
  private final Vector interfaces = new Vector();

  protected void updateSelectedLabel(Object checkedElements[]) {
    // Built fresh on each call and shadows the field, which it replaces only on success.
    AnalyzeSUT sut = new AnalyzeSUT();
    IType jtype, intf;

    IJavaProject jproject = previousPage.getSelectedTestProject();

    boolean anyInterface = false, anyMethod = false, anyCtor = false;
    String sig;

    // Cleared first so the list reflects only the current checks.
    interfaces.clear();

    for (int i = 0; i < checkedElements.length; i++) {
      if (checkedElements[i] != null && checkedElements[i] instanceof String) {
        sig = (String) checkedElements[i];
        // Set before the lookup, so a checked name that is not an interface still counts; it then
        // fails the method check instead, giving the no-methods error when it is the only entry.
        anyInterface = true;

        try {
          jtype = jproject.findType(sig);
          if (jtype == null || !jtype.isInterface())
            Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9410,
                "Interface not found in java project: " + sig);
          else {
            interfaces.add(jtype);

            IMethod[] methods = jtype.getMethods();

            for (int iMeth = 0; iMeth < methods.length; iMeth++) {
              sut.addMut(methods[iMeth]);
              anyMethod = true;
            }

            // locator methods returning the interface act as its constructors
            for (int iName = 0; iName < locatorNames.length; iName++) {
              intf = jproject.findType(locatorNames[iName]);
              if (intf != null && intf.isClass()) {
                methods = intf.getMethods();

                for (int iMeth = 0; iMeth < methods.length; iMeth++) {
                  // Matches when the readable form of the return type equals the checked name
                  // text; every locator class is searched again for each checked interface.
                  if (sig.equals(Signature.toString(methods[iMeth]
                      .getReturnType()))) {
                    sut.addCtor(methods[iMeth]);
                    anyCtor = true;
                  }
                }
              }
            }
          }
        } catch (Exception e) {
          // A failure for one name is logged and the loop moves on to the next checked element.
          e.printStackTrace();
          Log.error(NXTGenerationEtoolsPlugin.getDefault(), 9411,
              "Error in java project with: " + sig, e);
        }
      }
    }

    // The checks run in order, so only the first missing piece is reported; for example, an
    // interface with three methods but no locator method returning it gets the constructors error.
    if (!anyInterface) {
      setErrorMessage(TestPatternsEtoolsPlugin
          .getString("NXTWSTestSelectionPage.NO_INTERFACES_FOUND_ERROR_"));
      setPageComplete(false);
    } else if (!anyMethod) {
      setErrorMessage(TestPatternsEtoolsPlugin
          .getString("NXTWSTestSelectionPage.NO_METHODS_FOUND_ERROR_"));
      setPageComplete(false);
    } else if (!anyCtor) {
      setErrorMessage(TestPatternsEtoolsPlugin
          .getString("NXTWSTestSelectionPage.NO_CONSTRUCTORS_FOUND_ERROR_"));
      setPageComplete(false);
    } else {
      this.sut = sut;
      setPageComplete(validatePage(false));
    }

  }

  protected IProject getProject() {
    IProject project = null;
    IJavaProject jproject = previousPage.getSelectedTestProject();
    if (jproject != null)
      project = jproject.getProject();
    return project;
  }

  public IType[] getInterfaces() {
    return (IType[]) interfaces.toArray(new IType[0]);
  }

  public void dialogChanged(boolean showError) {
    super.dialogChanged(showError);
    if (testSuiteDefinition != null && !isBadWsdlFile()) {
      testSuiteDefinition.updateName(false);
      testSuiteDefinition.computeSafeNames(getWsdlName());
      IStatus status = analyseTestAndPackageName();
      // Any severity below ERROR, such as a warning, counts as complete here.
      boolean opComplete = status.getSeverity() < IStatus.ERROR;
      setPageComplete(validatePage(false));
      testSuiteDefinition.updateName(!opComplete);
    }
  }

  // ------------------------------------------------------------------
  // IContainerListener interface

  public void containerModified() {
    // Edits in the composite re-run the full page validation.
    setPageComplete(validatePage(false));
  }

  protected IStatus[] analysePage() {
    IStatus [] status = super.analysePage();
    if (testSuiteDefinition != null) {
      IStatus testDefStatus = analyseTestAndPackageName();
      // The superclass array is kept whole when StatusUtil picks its first status; otherwise it is
      // replaced by the single test-definition status, and its other entries are dropped.
      if (status != null && status.length > 0 && StatusUtil.findMostSevere(
          status[0], testDefStatus).equals(status[0])) {
        return status;
      }
      status = new IStatus[] { testDefStatus };
    }    
    return status;
  }

  private IStatus analyseTestAndPackageName() {
    // Defaults to OK while the composite has not been created.
    IStatus status = StatusUtil.createOKStatus();
    if (testSuiteDefinition != null) {
      status = testSuiteDefinition.getMostSevereStatus();
    }
    return status;
  }

  public TestSuiteDefinitionComposite getTSDefinition() {
    return testSuiteDefinition;
  }

  public IJavaProject getTestProject() {
    return previousPage.getSelectedTestProject();
  }

  public IType[] getSUT() {
    // Selected interface types are exposed through getInterfaces, and the analysed methods through
    // getAnalyzeSUT.
    return null;
  }

  public AnalyzeSUT getAnalyzeSUT() {
    return sut;
  }
}
