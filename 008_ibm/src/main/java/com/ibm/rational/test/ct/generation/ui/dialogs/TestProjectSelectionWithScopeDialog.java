package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.model.project.NXTProject;
import com.ibm.rational.test.ct.core.model.project.NXTScopeResource;
import com.ibm.rational.test.ct.core.model.project.ProjectFactory;
import com.ibm.rational.test.ct.core.model.project.ProjectUtils;
import com.ibm.rational.test.ct.core.model.project.impl.NXTScopeResourceImpl;
import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.listeners.IContainerListener;
import com.ibm.rational.test.ct.ui.project.TestScopeSelector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Adds a test scope preview to the project selection dialog. Edits are kept per project in the
 * validator, keyed by project name, as a dirty scope. They are written to the project model only
 * on OK and reverted to the backup scope on Cancel.
 */
public class TestProjectSelectionWithScopeDialog extends TestProjectSelectionDialog {
    protected TestScopeSelector testScopePreview;
    // Last project selected by the user
    protected IJavaProject lastProjectSelected = null;
    // Indicates if the test scope preview have been modified
    private boolean testScopeModified = false;
    // Indicates if the java project have been modified
    private boolean testProjectModified = false;

    /**
     * Create a dialog with the given shell and project list, without validator.
     * 
     * @param parent
     *            The parent shell of the dialog.
     * @param javaProjects
     *            The input java project.
     */
    public TestProjectSelectionWithScopeDialog(Shell parent, IJavaProject[] javaProjects) {
        this(parent, javaProjects, null);
    }

    /**
     * Create a dialog with the given shell, project list and validator.
     * 
     * @param parent
     *            The parent shell of the dialog.
     * @param javaProjects
     *            The input java project
     * @param validator
     *            A validator for the selection of java project
     */
    public TestProjectSelectionWithScopeDialog(Shell parent, IJavaProject[] javaProjects,
                    TestProjectValidator validator) {
        super(parent, javaProjects, validator);
    }

    /**
     * Add the test scope preview.
     * 
     * @see com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog#addTestScopePart(org.eclipse.swt.widgets.Composite)
     */
    protected void addTestScopePart(Composite container) {

        Composite testScopeContainer = new Composite(container, SWT.NONE);

        // Create a grid layout for the test container
        GridLayout gridLayout = new GridLayout(1, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;

        // Tell the descriptor to fill the page in both directions and give it a width hint
        GridData gridHorizontal = new GridData(GridData.FILL_BOTH);
        gridHorizontal.widthHint = 400;

        // Assign layout and grid data to the container
        testScopeContainer.setLayout(gridLayout);
        testScopeContainer.setLayoutData(gridHorizontal);

        // Create the selector
        testScopePreview = createTestScopeSelector(testScopeContainer,0, NXTGenerationPlugin
                        .getString("NXTTestScopeSelectionPage.TestScope"));
    }

    /**
     * @param parent
     * @return the associated test scope selector
     */
    protected TestScopeSelector createTestScopeSelector(Composite parent, int style, String title) {
        return new TestScopeSelector(parent, style, title);
    }

    /**
     * add listeners to the dialog
     * 
     * @see com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog#addListeners()
     */
    protected void addListeners() {
        super.addListeners();
        testScopePreview.getSelector().addContainerListener(new IContainerListener() {
            public void containerModified() {
                BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
                    public void run() {
                        handleTestScopeModified();
                    }
                });
            }
        });
    }

    /**
     * The test scope have been modified <br>
     * => validate the dialog
     * 
     */
    protected void handleTestScopeModified() {
        if (validator == null)
            return;
        // Once the scope is modified, keepSelectedTestScope will copy the preview's checked
        // elements into the last selected project's entry before the preview is cleared.
        testScopeModified = true;
        IJavaProject javaProject = (IJavaProject) tableSelector.getSelectedElement();
        // The first scope edit after a project switch makes that project the one whose scope is
        // kept on the next switch. Until then, lastProjectSelected still names the previous
        // project.
        if (testProjectModified) {
            // A new selection of a java project have occured
            // => the last project selected becomes the selected java project
            lastProjectSelected = javaProject;
            testProjectModified = false;
        }
        // The selected project is expected to have an entry created by updateTestScopePreview.
        // Without one, the edit is logged and dropped, and no validation runs.
        TestProjectValidationElement validationElement = validator
                        .get(javaProject.getElementName());
        if (validationElement == null) {
            Log.error(NXTGenerationPlugin.getDefault(), -1, "Test project not mapped");
            return;
        }
        validationElement.setDirtyTestScope(testScopePreview.getSelector().getSelectedElements());
        // Clearing the cached status forces the validator to recompute it instead of returning the
        // stale result.
        validationElement.setNeedValidation(true);
        validationElement.setNeedSave(true);
        validator.put(javaProject.getElementName(), validationElement);
        // On refait la validation de la page
        validateDialog();
    }

    /**
     * The test java project have been modified <br>
     * => validate the dialog
     * 
     */
    protected void handleTestProjectSelectionChanged() {
        BusyIndicator.showWhile(getShell().getDisplay(), new Runnable() {
            public void run() {
                handleTestProjectSelectionChanged2();
            }
        });
    }

    /**
     * Refresh the test scope preview for the newly selected project and validate the dialog
     */
    protected void handleTestProjectSelectionChanged2() {
        // The preview must be refreshed before the flags are reset. The refresh first saves the
        // previous project's edits, and that step reads testScopeModified, which must still be
        // true.
        updateTestScopePreview();
        testScopeModified = false;
        testProjectModified = true;
        validateDialog();
    }

    // /////////////////////////////////////////////////////////
    // update the content of the test scope preview
    // /////////////////////////////////////////////////////////

    private void updateTestScopePreview() {
        // Must run before clear(), or the previous project's checked elements are lost.
        keepSelectedTestScope();
        testScopePreview.getSelector().clear();
        List elements = new LinkedList();
        try {
            IJavaProject javaProject = (IJavaProject) tableSelector.getSelectedElement();
            boolean createElement = false;
            if (javaProject != null) {
                TestProjectValidationElement element = validator != null ? validator
                                .get(javaProject.getElementName()) : null;
                List scopeElements = null;
                if (element != null) {
                    scopeElements = element.getDirtyTestScope();
                }
                // A dirty scope from an earlier visit in this dialog takes priority over the
                // persisted scope, so unsaved edits survive switching between projects.
                if (scopeElements != null) {
                    elements = scopeElements;
                } else {
                    NXTProject nxtProject = ProjectUtils.getNXTProject(javaProject.getProject());
                    for (Iterator iter = nxtProject.getScopeResources().iterator(); iter.hasNext();) {
                        NXTScopeResourceImpl scopeResource = (NXTScopeResourceImpl) iter.next();
                        elements.add(scopeResource.getJavaElement());
                    }
                    // An entry is created only on the first visit, seeded from the persisted scope
                    // resources. Later visits reuse the stored entry.
                    createElement = true;
                }
            }
            // With no project selected, this sets an empty list.
            testScopePreview.getSelector().setInitialCheckedElements(elements);

            if (createElement && validator != null) {
                TestProjectValidationElement element = new TestProjectValidationElement(
                                javaProject, elements);
                validator.put(javaProject.getElementName(), element);
            }
        } catch (ModelException e) {
            Log.error(NXTGenerationPlugin.getDefault(), -1, "Unable to load the test project");
            return;
        }
    }

    /**
     * Keep the test scope of the last project selected
     */
    protected void keepSelectedTestScope() {
        // Does nothing until the user has edited the scope since the last project switch, so
        // merely viewing a project never marks it for saving.
        if (lastProjectSelected != null && testScopeModified) {
            TestProjectValidationElement validationElement = validator
                            .get(lastProjectSelected.getElementName());
            if (validationElement == null) {
                Log.error(NXTGenerationPlugin.getDefault(), -1, "Last test project not mapped");
                return;
            }
            validationElement.setDirtyTestScope(testScopePreview.getSelector().getSelectedElements());
            validationElement.setNeedSave(true);
            validator.put(lastProjectSelected.getElementName(), validationElement);
        }
    }

    // /////////////////////////////////////////////////////////
    // validation of the dialog
    // /////////////////////////////////////////////////////////

    /**
     * Dialog validation
     * 
     * @see com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog#validateDialog()
     */
    protected void validateDialog() {
        // computeResult runs even when there is no validator or no selection, so the result stays
        // current either way.
        computeResult();
        if (validator != null) {
            IJavaProject javaProject = (IJavaProject) tableSelector.getSelectedElement();
            if (javaProject != null) {
                TestProjectValidationElement validationElement = validator
                                .get(javaProject.getElementName());
                // The entry should already exist because updateTestScopePreview runs before
                // validation on a project switch.
                assert (validationElement != null) : "Error during validation of the dialog";
                IStatus status = validator.validate(new Object[] { validationElement });
                updateStatus(status);
            }
        }
    }

    /**
     * Finish the edition and do not abort OK button
     * 
     * @see com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog#okPressed()
     */
    protected void okPressed() {
        if (validator == null) {
            super.okPressed();
            return;
        }
        // Captures the edits for the currently shown project, which no project switch has stored
        // yet.
        keepSelectedTestScope();
        try {
            for (Iterator iter = validator.getTpvElementMap().keySet().iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                TestProjectValidationElement element = validator
                                .get(key);
                if (element.isNeedSave()) {
                    List connectedElements = element.getDirtyTestScope();
                    // truly modify the test scope
                    List savedScope = new LinkedList();
                    savedScope.addAll(connectedElements);
                    // Copies the dirty scope into the backup, so a later Cancel restores this
                    // saved state.
                    element.setTestScope(savedScope);
                    IJavaProject javaProject = element.getTestProject();
                    assert (javaProject != null) : "Unknown element";
                    NXTProject nxtProject = ProjectUtils.getNXTProject(javaProject.getProject());
                    EList sur = nxtProject.getScopeResources();
                    // Empties the persisted scope list before rebuilding it from the dirty scope,
                    // so the saved scope matches it exactly.
                    sur.removeAll(sur);
                    for (Iterator iter2 = connectedElements.iterator(); iter2.hasNext();) {
                        NXTScopeResource scopeRes = ProjectFactory.eINSTANCE
                                        .createNXTScopeResource();
                        scopeRes.setJavaElement((IJavaElement) iter2.next());
                        sur.add(scopeRes);
                    }
                    ProjectUtils.saveNXTProject(nxtProject);
                    // Not reached if the save throws. The exception is logged, the remaining
                    // projects are skipped, and the dialog still closes.
                    element.setNeedSave(false);
                }
            }
        } catch (ModelException e) {
            Log.error(NXTGenerationPlugin.getDefault(), 86,
                            "Caught an exception when accepting the dialog", e);
        }
        super.okPressed();
    }

    /**
     * Restore all old java project and do not abort the cancel
     * 
     * @see com.ibm.rational.test.ct.generation.ui.dialogs.TestProjectSelectionDialog#cancelPressed()
     */
    protected void cancelPressed() {
        if (validator == null) {
            super.cancelPressed();
            return;
        }
        for (Iterator iter = validator.getTpvElementMap().keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            TestProjectValidationElement element = validator.get(key);
            // Only projects with unsaved edits are reset. Their dirty scope returns to a copy of
            // the backup, and they are marked for revalidation.
            if (element.isNeedSave()) {
                List connectedElements = element.getTestScope();
                List savedScope = new LinkedList();
                savedScope.addAll(connectedElements);
                element.setDirtyTestScope(savedScope);
                element.setNeedSave(false);
                element.setNeedValidation(true);
            }
        }
        super.cancelPressed();
    }
}
