/*
 * Supplies the tree structure for a JFace viewer of test projects, folders, test suites and test
 * cases. Child lists come from a TestContentCache owned by each provider instance, and getElements
 * and hasChildren both reach that cache through getChildren. getParent rebuilds the upward path by
 * element type. A folder or suite directly inside the project's test suite folder maps to its
 * NXTProject, and other folders and suites map to their enclosing folder. Test cases map to their
 * suite, and projects map to the workspace root.
 */
package com.ibm.rational.test.ct.execution.ui.launchconfig.providers;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.execution.launchconfig.TestContentCache;
import com.ibm.rational.test.ct.execution.ui.NXTExecutionUiPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TestContentProvider implements ITreeContentProvider {

    /**
     * Each provider has its own cache, and it is consulted on every call, including the calls made
     * by hasChildren and getElements.
     */
    private TestContentCache cache = new TestContentCache();
    
    public Object[] getChildren(Object parentElement) {
       return this.cache.getContent(parentElement);
    }

    public boolean hasChildren(Object element) {
        // Builds the full child array just to test for emptiness, so a null result and an empty
        // result both count as no children.
        Object[] children = getChildren(element);
        return (children != null && children.length > 0);
    }
    
    public Object getParent(Object element) {
        try {
            if (element instanceof NXTProject) {
                return ResourcesPlugin.getWorkspace().getRoot();
            } else if (element instanceof IFolder) {
                IProject project = ((IFolder) element).getProject();
                IContainer parent = ((IFolder) element).getParent();
                // When the folder sits directly under a project, no branch matches and the method
                // falls through to return null.
                if (parent instanceof IFolder) {  // Can be a IProject
                    IFolder folder = (IFolder) parent;
                    // A folder directly inside the project's test suite folder reports the
                    // NXTProject as its parent, so the test suite folder itself is skipped on the
                    // way up.
                    if (ProjectUtils.getTestSuiteFolder(project).equals(folder)) {
                        return ProjectUtils.getNXTProject(project);
                    } else {
                        return folder;
                    }
                }
            } else if (element instanceof TPFTestSuite) {
                // A suite is placed by the file that stores it, and the same test suite folder
                // rule used for folders then decides its parent.
                IFile file = TestSuiteUtils.getTestSuiteResource((TPFTestSuite) element);
                IContainer parent = file.getParent();
                if (parent instanceof IFolder) {
                    IFolder folder = (IFolder) parent;
                    if (ProjectUtils.getTestSuiteFolder(file.getProject()).equals(folder)) {
                        return ProjectUtils.getNXTProject(file.getProject());
                    } else {
                        return folder;
                    }
                }
            } else if (element instanceof TPFTestCase) {
                return ((TPFTestCase) element).getTestSuite();
            }
        } catch (ModelException e) {
            // Lookup failures are logged, and the method returns null, as it does for element
            // types it does not handle.
            Log.error(NXTExecutionUiPlugin.getDefault(), 3510, "Error", e);
        }
        return null;
    }

    /**
     * The input element is treated like any other parent, so the top-level elements come from the
     * same cache.
     */
    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

}
