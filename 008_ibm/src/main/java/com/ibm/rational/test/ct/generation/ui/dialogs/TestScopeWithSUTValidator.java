package com.ibm.rational.test.ct.generation.ui.dialogs;

import com.ibm.rational.test.ct.infrastructure.util.StatusUtil;

import org.eclipse.core.runtime.IStatus;

/**
 * Adds a check that the system under test lies within the selected scope. Subclasses define what
 * "lies within" means.
 */
public abstract class TestScopeWithSUTValidator extends TestScopeValidator {
    /**
     * The list of system under test elements
     */
    private Object[] sut;

    /**
     * Creates a a Validator from the list of system under test elements
     * 
     * @param sut
     */
    public TestScopeWithSUTValidator(Object[] sut) {
        super();
        this.sut = sut;
    }

    /**
     * Specific method to check the system under test with the test scope. <br>
     * The test scope cannot be empty (is it shared by all the validators for test scope) Validate
     * that the sut is in the test scope
     * 
     * @param scopeList
     *            The selected test scope
     * @param sut
     *            the system under test to validate
     * @return A status OK if the system under test is in the test scope, otherwise an error status
     *         if the system under test is not completely in the test scope
     */
    protected abstract IStatus validateScopeWithSUT(Object[] scopeList, Object[] sut);

    /**
     * Check separately the two validators.
     * <li>One for the common test scope validation</li>
     * <li>One for the system under test validation</li>
     * 
     * @see TestScopeValidator#validateScope(Object[])
     */
    protected IStatus validateScope(Object[] scopeList) {
        IStatus result1 = super.validateScope(scopeList);
        // Runs even on an empty scope. The error from the base check still wins, because the more
        // severe status is returned.
        IStatus result2 = validateScopeWithSUT(scopeList, this.sut);
        return StatusUtil.findMostSevere(result1, result2);
    }
}
