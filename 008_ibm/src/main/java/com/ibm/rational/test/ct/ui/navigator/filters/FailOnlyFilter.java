/*
 * Navigator filter that, when fail-only mode is on, hides execution results whose verdict is not
 * FAIL and lets every other element through. The mode is one static flag shared by all instances.
 * setFailOnly switches it, and each new instance resets it to off.
 */
package com.ibm.rational.test.ct.ui.navigator.filters;

import com.ibm.rational.test.ct.core.facade.execution.NXTExecutionEventInfo;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.test.ui.IHyadesTestNavigatorFilter;

/**
 * This filter allows to see only executions which have
 * a Failed status
 */
public
class FailOnlyFilter
         implements  IHyadesTestNavigatorFilter {

    private static
    boolean isFailOnly;

    public
    FailOnlyFilter () {
        // Writes the shared static flag, so constructing any filter turns fail-only mode off for
        // every instance.
        isFailOnly = false;
    }

    public
    boolean isFiltered(final Object element) {
        TPFVerdict verdict = null;

        if ( !isFailOnly ) {
            return false;
        }

        if (element instanceof TPFExecutionResult) {
            verdict = ((TPFExecutionResult)element).getVerdict();
        }
        else
        if (element instanceof NXTExecutionEventInfo) {
            verdict = ((NXTExecutionEventInfo)element).getVerdict();
        }
        else {
            // we only filter execution results
            return false;
        }
        
        // A result without a verdict is logged and kept visible rather than hidden.
        if (verdict == null) {
            Log.error(NXTUiPlugin.getDefault(), 61, "no verdict");
            
            return false;
        }
        else {
            // Returning true hides the element, so only FAIL verdicts stay visible; for example, a
            // PASS result returns true here and is hidden.
            return isFailOnly && verdict.getValue() != TPFVerdict.FAIL;
        }
    }

    public static
    void setFailOnly(final boolean isFailOnly) {
        FailOnlyFilter.isFailOnly = isFailOnly;
    }

    public
    void setInitializationData(final IConfigurationElement cfig,
                               final String                propertyName,
                               final Object                data) {
    }
}
