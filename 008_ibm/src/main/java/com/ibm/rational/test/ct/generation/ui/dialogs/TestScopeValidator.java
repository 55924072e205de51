package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;
import com.ibm.rational.test.ct.ui.project.TestScopeElementContentProvider;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * Root class for all the test scope validators. In addition to the test project checks, it
 * validates the test scope of the element: it must not be empty and must have a good nature.
 * 
 * @see TestProjectValidationElement
 */
public class TestScopeValidator extends TestProjectValidator {

    /**
     * Default validation of the test scope (check that the test scope is not empty).
     * 
     * @return A status representing the validation of test scope of java project.
     */
    protected IStatus validate(TestProjectValidationElement element) {
        // Checks the scope even when the project check fails. The more severe of the two statuses
        // is returned.
        IStatus result = super.validate(element);
        IStatus currentStatus = StatusUtil.createOKStatus();
        if (element != null) {
            List testScopeList = element.getDirtyTestScope();
            currentStatus = validateScope(testScopeList.toArray());
        }
        return StatusUtil.findMostSevere(result, currentStatus);
    }

    /**
     * Check if the test scope of this java project is not empty and the test scope has a good
     * nature (is not only java projects without compilation units).
     * 
     * @return A status representing the validation
     * @see TestScopeValidator#checkNatureOfTestScope(Object[])
     */
    protected IStatus validateScope(Object[] scopeList) {

        // An empty scope is reported before the nature check runs.
        if (scopeList.length <= 0) {
            return StatusUtil
                    .createStatus(NXTGenerationPlugin
                                  .getString("NXTJavaTestProjectSelectionPage.SelectTestScope_ERROR_"),
                                  IStatus.ERROR, NXTGenerationPlugin.getPluginId());
        }
        if (!checkNatureOfTestScope(scopeList)) {
            return StatusUtil
                    .createStatus(NXTGenerationPlugin
                                  .getString("NXTJavaTestProjectSelectionPage.BadNatureOfTestScope_ERROR_"),
                                  IStatus.ERROR, NXTGenerationPlugin.getPluginId());
        }

        return StatusUtil.createOKStatus();
    }

    /**
     * Check the nature of the test scope. The real test scope is a list of Compilation Units, Type
     * containers or any other container of compilation unit. <br>
     * A regular test scope can't be a set of java projects without any compilation units.
     * 
     * @param scopeList
     *            A list of java element.
     * @return false if the test scope is a set of java projects without any compilation units
     *         otherwise true
     */
    protected boolean checkNatureOfTestScope(Object[] scopeList) {
        // One element is enough to pass: either any element that is not a project, or a project
        // with children. For example, [projectA (no children), packageX] passes, while [projectA
        // (no children)] fails.
        for (int i = 0, length = scopeList.length; i < length; i++) {
            IJavaElement javaElement = (IJavaElement) scopeList[i];
            ITreeContentProvider contentProvider = new TestScopeElementContentProvider();
            if ((!(javaElement instanceof IJavaProject))
                || (javaElement instanceof IJavaProject && contentProvider
                        .getChildren(javaElement).length > 0))
            {
                return true;
            }
        }
        return false;
    }

}
