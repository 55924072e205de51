/*
 * Gives names and icons to the element types shown in the test tree. Projects and folders reuse
 * the workbench's standard labels and images. Test suites and test cases get fixed test-UI icons.
 * Any other element falls back to the base LabelProvider.
 */
package com.ibm.rational.test.ct.execution.ui.launchconfig.providers;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.TestUIImages;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class TestLabelProvider extends LabelProvider {

    public Image getImage(Object element) {
        if (element instanceof NXTProject) {
            // An NXTProject is converted to its underlying resource project so that the workbench
            // provider can supply the usual project icon. A new WorkbenchLabelProvider is created
            // on each call.
            return (new WorkbenchLabelProvider()).getImage(ProjectUtils.getProject((NXTProject) element));
        } else if (element instanceof IFolder) {
            return (new WorkbenchLabelProvider()).getImage(element);
        } else if (element instanceof TPFTestSuite) {
            return TestUIImages.INSTANCE.getImage("testsuite_obj.gif"); //$NON-NLS-1$
        } else if (element instanceof TPFTestCase) {
            return TestUIImages.INSTANCE.getImage("testcase_obj.gif"); //$NON-NLS-1$
        }
        return super.getImage(element);
    }
    
    public String getText(Object element) {
        if (element instanceof NXTProject) {
            return ProjectUtils.getProject((NXTProject) element).getName();
        } else if (element instanceof IFolder) {
            return ((IFolder) element).getName();
        } else if (element instanceof TPFTestSuite) {
            TPFTestSuite testsuite = (TPFTestSuite) element;
            IFile file = TestSuiteUtils.getTestSuiteResource(testsuite);
            // A suite's label is its name followed by its storage file name in brackets; for
            // example, the name Login and the file Login.dat give "Login [Login.dat]".
            StringBuffer id = new StringBuffer();
            id.append(testsuite.getName());
            id.append(" ["); //$NON-NLS-1$
            id.append(file.getName());
            id.append(']');
            return id.toString();
        } else if (element instanceof TPFTestCase) {
            return ((TPFTestCase) element).getName();
        }
        // Types not handled above use the base LabelProvider text.
        return super.getText(element);
    }
}
