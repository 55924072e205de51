package com.ibm.rational.test.ct.generation.ui.dialogs;

/**
 * Validate the scope of a Plugin wizard generation 
 */
public class PluginTestScopeValidator extends TestScopeValidator {

    /**
     * @see TestScopeValidator#checkNatureOfTestScope(Object[])
     */
    protected boolean checkNatureOfTestScope(Object[] selectedResources) {
        // Always accepts. The nature check is skipped for plug-in scope.
        return true;
    }
}
