package com.ibm.rational.test.ct.generation.etools.ui.ejb.dialogs;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.ui.dialogs.TestScopeWithSUTValidator;
import com.ibm.rational.test.ct.infrastructure.etools.ejb.util.EJBModelUtility;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;
import com.ibm.rational.test.ct.ui.project.TestScopeElementContentProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * <code>ScopeSUTValid</code> is a validator that checks the test scope against the System Under Test. 
 */

public class ScopeSUTValid extends TestScopeWithSUTValidator { 
  /**
   * Create a new <code>ScopeSUTValid</code>.
   * 
   */
  public ScopeSUTValid(Object [] containers) {
    // The containers are handed unchanged to the superclass, which drives the two checks below.
    super(containers);
  }
  
  /**
   * Check the nature of the test scope
   * @param containers the test scope
   * @return true if the nature is valid, false else
   */
  protected boolean checkNatureOfTestScope(Object[] containers) {
    // Every element must be an IJavaElement, or the cast below throws ClassCastException. An empty
    // array yields false.
    int size = containers.length;
    for (int i = 0; i < size; i++) {
      IJavaElement elt = (IJavaElement) containers[i];
      // We check that the project does not contain java packages
      ITreeContentProvider jPkgProvider = new TestScopeElementContentProvider();
      // Only Java projects count; other element kinds are skipped and cannot make the result true.
      if (elt instanceof IJavaProject) {
        // Returns true as soon as one project has no children under this provider. A single such
        // project is enough, regardless of the rest.
        if (jPkgProvider.getChildren(elt).length == 0) {
          return true;
        }
      }
    }
    // Reached when no project in the scope has zero children, including when the scope is empty.
    return false;
  }
  
  /**
   * Validate the scope with the SUT
   * @param containers the test scope
   * @param sut the System Under Test
   * @return the status created
   */
  protected IStatus validateScopeWithSUT(Object[] containers, Object[] sut) {
    // Exactly one SUT element is expected, and only sut[0] is used. With assertions disabled, a
    // null or empty array fails at sut[0] instead.
    assert(sut != null && sut.length == 1) : "ScopeSUTValid: Exception during the validation of the test scope";   //$NON-NLS-1$
    boolean result = false;
    int size = containers.length;
    // Scans the whole scope without breaking early, so a match anywhere sets the result.
    for (int i = 0; i < size; i++) {
      IJavaElement elt = (IJavaElement) containers[i];
      // We check that the project of the EJB is part of the test scope
      if (elt instanceof IJavaProject) {
        // The SUT's Java project is compared with equals against each scope project. A null
        // project returned for the SUT would throw here.
        if (EJBModelUtility.getInstance().getJavaProject(sut[0]).equals(elt)) {
          result = true;
        }
      }
    }
    
    // Error status when the SUT's project is not one of the scope projects, for example with an
    // empty scope.
    if (!result) {
      return StatusUtil.createStatus(
        NXTGenerationPlugin.getString("NXTTestDefinitionPage.SUTOutOfTestScope_ERROR_"), //$NON-NLS-1$
        IStatus.ERROR,
        NXTGenerationEtoolsPlugin.getPluginId());
    }
    return StatusUtil.createOKStatus();
  }

}
