package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

/**
 * Root class for all the test scope validators of a given test project. <br>
 * The validation of a test scope is stored for a given project name with a test project validator
 * element. If the validator element does not need to be validate, the previous status is return.
 * 
 * @see TestProjectValidationElement
 */
public class TestProjectValidator implements ISelectionStatusValidator {
    private Map/* TestProjectValidationElement */tpvElementMap;

    /**
     * Creates an empty test project validator.
     */
    public TestProjectValidator() {
        super();
        this.tpvElementMap = new HashMap();
    }

    /**
     * Validate a selection made of exactly one test project validation element.
     * 
     * @see org.eclipse.ui.dialogs.ISelectionStatusValidator#validate(java.lang.Object[])
     */
    public IStatus validate(Object[] selection) {
        // Only a single TestProjectValidationElement is accepted. Empty, multiple or foreign
        // selections give an error status.
        if (selection == null || selection == null || selection.length != 1
            || !(selection[0] instanceof TestProjectValidationElement))
        {
            return StatusUtil
                    .createStatus(NXTGenerationPlugin.getString("TestProjectValidator.UnableToValidate_ERROR_"),
                                  IStatus.ERROR, NXTGenerationPlugin.getPluginId());
        }
        TestProjectValidationElement element = (TestProjectValidationElement) selection[0];
        return validateAndStore(element);
    }

    /**
     * Caches the result on the element. Callers must set needValidation to true after any change,
     * or they get the stale status back.
     */
    private IStatus validateAndStore(TestProjectValidationElement element) {
        IStatus result = StatusUtil.createOKStatus();
        if (element.isNeedValidation()) {
            result = validate(element);
            element.setStatus(result);
            element.setNeedValidation(false);
        } else {
            result = element.getStatus();
        }
        return result;
    }

    /**
     * Create the validation and return the status.
     * 
     * @return A status representing the validation of test scope of java project.
     */
    protected IStatus validate(TestProjectValidationElement element) {
        // Subclasses add scope checks by overriding this method and combining their result with
        // this one.
        if (element == null) {
            return StatusUtil.createStatus(NXTGenerationPlugin
                            .getString("TestProjectValidator.NothingToValidate_ERROR_"),
                                           IStatus.ERROR, NXTGenerationPlugin.getPluginId());
        }
        IJavaProject element2 = element.getTestProject();
        if (element2 == null) {
            return StatusUtil.createStatus(NXTGenerationPlugin
                    .getString("TestProjectValidator.NoSelection_ERROR_"), IStatus.ERROR,
                                                       NXTGenerationPlugin.getPluginId());
        }
        return StatusUtil.createOKStatus();
    }

    /**
     * Put the data into the validator for a specified project name.
     * 
     * @param javaProjectName
     *            the project name which is the key of the element
     * @param element
     *            the element to insert
     */
    public void put(String javaProjectName, TestProjectValidationElement element) {
        // Keys are project names, so two projects with the same name would share one entry.
        this.tpvElementMap.put(javaProjectName, element);
    }

    /**
     * Get the validation element for a specified project name.
     * 
     * @param javaProjectName
     *            the project name which is a key of the element
     * @return the element if it exists or null
     */
    public TestProjectValidationElement get(String javaProjectName) {
        Object getValue = this.tpvElementMap.get(javaProjectName);

        // Unknown keys and values of any other type both return null.
        if (getValue instanceof TestProjectValidationElement)
            return (TestProjectValidationElement) getValue;
        return null;
    }

    /**
     * Returns the live map. The dialog iterates it to save or revert every project visited.
     */
    public Map getTpvElementMap() {
        return this.tpvElementMap;
    }

}
