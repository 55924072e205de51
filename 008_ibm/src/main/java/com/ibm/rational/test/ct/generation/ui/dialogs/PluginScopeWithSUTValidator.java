package com.ibm.rational.test.ct.generation.ui.dialogs;

/**
 * Validate the scope of a Plugin wizard generation 
 * Identical to <code>TestScopeWithSUTJavaValidator</code> except that the
 * nature checking is not done. 
 */
public class PluginScopeWithSUTValidator extends TestScopeWithSUTJavaValidator {

    /**
     * @param selectedResources
     */
    public PluginScopeWithSUTValidator(Object[] selectedResources) {
        super(selectedResources);
    }

    /**
     * @see TestScopeWithSUTJavaValidator#checkNatureOfTestScope(Object[])
     */
    protected boolean checkNatureOfTestScope(Object[] selectedResources) {
        // Always accepts. Plug-in projects skip the nature check, while the other validation in
        // the parent class still applies.
        return true;
    }
}
