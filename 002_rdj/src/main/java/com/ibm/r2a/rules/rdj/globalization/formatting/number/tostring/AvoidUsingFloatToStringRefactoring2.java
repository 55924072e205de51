package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Refactoring for 'Use of toString() of Float'.
 */
final class AvoidUsingFloatToStringRefactoring2 extends
        AbstractAvoidUsingNumberToStringRefactoring {

    /**
     * Constructor for AvoidUsingFloatToStringRefactoring.
     * 
     * @param cu the current compilation unit.
     * @param methodInv the MethodInvocation representing the Float toString().   
     */
    public AvoidUsingFloatToStringRefactoring2(ICompilationUnit cu,
            MethodInvocation methodInv) {
        // Built by AvoidUsingFloatToStringSolution2 for each Float toString() that the rule
        // matches.
        super(cu, methodInv);
    }

    /**
     * @see AbstractAvoidUsingToStringCall#getFormatClassName()
     */
    protected String getFormatClassName() {
        // This variant uses the ICU NumberFormat; AvoidUsingFloatToStringRefactoring1 differs from
        // it only in this class name.
        return "com.ibm.icu.text.NumberFormat"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getMatchName()
     */
    protected String getMatchName() {
        // Names the call that this refactoring replaces.
        return "Float.toString()"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getExternalizedStringPrefix()
     */
    protected String getExternalizedStringPrefix() {
        // Shared with AvoidUsingFloatToStringRefactoring1, so both variants look up the same
        // externalized strings.
        return "AvoidUsingFloatToStringRefactoring"; //$NON-NLS-1$
    }

}
