package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Class which represent the elements to validate in the {@link TestProjectValidator}. It has many
 * fields : 1) The java project in the selection 2) Its test scope 3) Its modified (dirty) test
 * scope 4) A boolean indicating the need to validate 5) A boolean indicating the need to save
 * 6) A status
 *
 */
public class TestProjectValidationElement {
    /**
     * The java project selected
     */
    private IJavaProject jProject;
    /**
     * The backup of test scope of the selected project.
     */
    private List /* IJavaElement */testScope;

    private boolean needValidation;
    private boolean needSave;
    /**
     * A status representing the result of the last validation of the test scope
     */
    private IStatus status;
    private List /* IJavaElement */dirtyTestScope;

    /**
     * Create the element.
     * 
     * @param jProject
     *            the java project
     * @param testScope
     *            the test scope list of the java project
     */
    public TestProjectValidationElement(IJavaProject jProject, List testScope) {
        super();
        this.jProject = jProject;

        // Both lists are separate copies of the argument, so edits to one never leak into the
        // other or back to the caller.
        this.testScope = new LinkedList();
        this.testScope.addAll(testScope);
        this.dirtyTestScope = new LinkedList();
        this.dirtyTestScope.addAll(testScope);
        // Starts out needing validation, so the first validate call computes a real status instead
        // of returning this placeholder OK.
        this.needValidation = true;
        this.needSave = false;
        this.status = StatusUtil.createOKStatus();
    }

    public IJavaProject getTestProject() {
        return this.jProject;
    }

    /**
     * Get the test scope of the java project.
     * 
     * @return A list of back up element
     */
    public List getTestScope() {
        // Returns the internal list itself, not a copy.
        return this.testScope;
    }

    /**
     * set the test scope of the java project.
     * The new test scope is saved into a new list.
     * @param testScope
     *            the new test scope
     */
    public void setTestScope(List testScope) {
        // Always copies, so callers may reuse or change the list they pass in.
        this.testScope = new LinkedList();
        this.testScope.addAll(testScope);
    }

    /**
     * Returns the internal list itself. Callers that keep it share state with this element.
     */
    public List getDirtyTestScope() {
        return this.dirtyTestScope;
    }

    public void setDirtyTestScope(List dirtyTestScope) {
        this.dirtyTestScope = new LinkedList();
        this.dirtyTestScope.addAll(dirtyTestScope);
    }

    public IStatus getStatus() {
        return this.status;
    }

    /**
     * Set the current status of the test scope
     * 
     * @param status
     *            the current status
     */
    public void setStatus(IStatus status) {
        this.status = status;
    }

    public boolean isNeedSave() {
        return this.needSave;
    }

    /**
     * Is the scope of the current test project necessary to validate ?
     * 
     * @return boolean
     */
    public boolean isNeedValidation() {
        return this.needValidation;
    }

    /**
     * set if a save is necessary or not.
     * 
     * @param needSave
     *            boolean
     */
    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;

    }

    /**
     * set if the a validation is necessary or not.
     * 
     * @param needValidation
     *            boolean
     */
    public void setNeedValidation(boolean needValidation) {
        this.needValidation = needValidation;

    }

}
