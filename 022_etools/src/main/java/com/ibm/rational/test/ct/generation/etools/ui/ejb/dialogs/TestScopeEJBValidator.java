package com.ibm.rational.test.ct.generation.etools.ui.ejb.dialogs;

import com.ibm.rational.test.ct.generation.ui.dialogs.TestScopeValidator;
import com.ibm.rational.test.ct.ui.project.TestScopeElementContentProvider;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * <code>TestScopeEJBValidator</code> validates the test scope of EJB tests.
 */

public class TestScopeEJBValidator extends TestScopeValidator{ 
  /**
   * Check the nature of the test scope
   * @param containers the test scope
   * @return true if the nature is valid, false else
   */
  protected boolean checkNatureOfTestScope(Object[] containers) {
    // Same rule as ScopeSUTValid: every element must be an IJavaElement, and an empty array yields
    // false.
    int size = containers.length;
    for (int i = 0; i < size; i++) {
      IJavaElement elt = (IJavaElement) containers[i];
      // We check that the project does not contain java packages
      ITreeContentProvider jPkgProvider = new TestScopeElementContentProvider();
      if (elt instanceof IJavaProject) {
        // True as soon as any one project has no children under this provider.
        if (jPkgProvider.getChildren(elt).length == 0) {
          return true;
        }
      }
    }
    // Reached when no Java project in the scope is childless, including when the scope is empty.
    return false;
  }
}
