/*
 * WSDL selection page in single-selection mode that records the checked binding names and gets its
 * project from the owning stub wizard. Each change to the checks rebuilds the stored selection and
 * recomputes whether the page is complete.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.pages;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.etools.ui.ws.util.WsdlSelectionPage;
import com.ibm.rational.test.ct.generation.etools.ui.ws.wizards.StubWizard;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IStructuredSelection;

public class StubSelPage extends WsdlSelectionPage {

  public StubSelPage(StubWizard myWizard, IStructuredSelection selection) {
    // 1: single selection mode
    super(selection, 1);
    this.myWizard = myWizard;
  }

  private final StubWizard myWizard;

  /**
   * Starts as an empty array and is only ever replaced by a toArray result, so getStubSelections
   * never returns null.
   */
  private String wsdlStubSelections[] = new String[0];

  /**
   * Only String elements are kept; for example, checked elements {"a", 5, null} store {"a"}, and
   * input with no String at all stores an empty array and shows the error.
   */
  protected void updateSelectedLabel(Object checkedElements[]) {
    Vector selections = new Vector();
    boolean anySelected = false;
    for (int i = 0; i < checkedElements.length; i++) {
      if (checkedElements[i] != null && checkedElements[i] instanceof String) {
        anySelected = true;
        selections.add(checkedElements[i]);
      }
    }

    wsdlStubSelections = (String[]) selections.toArray(new String[0]);
    if (!anySelected) {
      // With nothing selected the error is shown and the page is marked incomplete.
      setErrorMessage(NXTGenerationEtoolsPlugin
          .getString("NXTWSStubSelectionPage.BINDING_MUST_BE_SELECTED_ERROR_"));
      setPageComplete(false);
    } else {
      setPageComplete(validatePage(false));
    }
  }

  public String[] getStubSelections() {
    return wsdlStubSelections;
  }

  protected IProject getProject() {
    // Returns null while the wizard has no selected Java project.
    IProject project = null;
    IJavaProject jproject = myWizard.getSelectedProject();
    if (jproject != null)
      project = jproject.getProject();
    return project;
  }

}
