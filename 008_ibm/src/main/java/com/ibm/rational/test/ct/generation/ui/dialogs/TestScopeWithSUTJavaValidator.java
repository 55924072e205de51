package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;

/**
 * Specify if the test scope with SUT is complete or not. The SUT elements selected must belong to
 * the test scope selected for this element.
 * 
 */
public class TestScopeWithSUTJavaValidator extends TestScopeWithSUTValidator {

    /**
     * Create a validator with the selected system under tests.
     * 
     * @param sut
     */
    public TestScopeWithSUTJavaValidator(Object[] sut) {
        super(sut);
    }

    /**
     * Check specifically if the selected system under test is belonging to the test scope selected.
     * 
     * @param scopeList
     *            A list of java test scope elements
     * @param sut
     *            All the system under test elements
     * @return An error status if a system under test element do not belong to the test scope,
     *         otherwise OK status.
     */
    protected IStatus validateScopeWithSUT(Object[] scopeList, Object[] sut) {
        // Every SUT type must be covered by at least one scope element. The first type that is not
        // covered stops the loop with an error.
        for (int i = 0; i < sut.length; i++) {
            // Check that the sut object is in the test scope
            Object sutElement = sut[i];
            assert (sutElement instanceof IType) : "TestScopeWithSUTJavaValidator:"
                                                   + " bad type of System Under Test";
            IType sutType = (IType) sutElement;
            boolean found = false;
            for (int j = 0; j < scopeList.length; j++) {
                IJavaElement javaElement = (IJavaElement) scopeList[j];
                // Coverage is by direct match on the type's project, package fragment root,
                // package fragment or compilation unit. Other scope element kinds never match.
                if (javaElement instanceof IJavaProject) {
                    if (sutType.getJavaProject().equals(javaElement))
                        found = true;
                } else if (javaElement instanceof IPackageFragment) {
                    if (sutType.getPackageFragment().equals(javaElement))
                        found = true;
                } else if (javaElement instanceof ICompilationUnit) {
                    if (sutType.getCompilationUnit().equals(javaElement))
                        found = true;
                } else if (javaElement instanceof IPackageFragmentRoot) {
                    if (javaElement.equals(sutType.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT)))
                        found = true;
                }
            }
            if (!found) {
                return StatusUtil
                        .createStatus(NXTGenerationPlugin
                                      .getString("NXTTestDefinitionPage.SUTOutOfTestScope_ERROR_"),
                                      IStatus.ERROR, NXTGenerationPlugin.getPluginId());
            }
            // Ok for the moment, the elements are ok
        }
        return StatusUtil.createOKStatus();
    }
}
