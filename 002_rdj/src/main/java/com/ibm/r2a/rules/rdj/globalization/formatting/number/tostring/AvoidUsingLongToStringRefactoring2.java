package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Refactoring for 'Use of toString() of Long'.
 */
final class AvoidUsingLongToStringRefactoring2 extends
        AbstractAvoidUsingNumberToStringRefactoring {

    /**
     * Constructor for AvoidUsingLongToStringRefactoring.
     * 
     * @param cu the current compilation unit.
     * @param methodInv the MethodInvocation representing the Long toString().   
     */
    public AvoidUsingLongToStringRefactoring2(ICompilationUnit cu,
            MethodInvocation methodInv) {
        // Built for each Long toString() that the rule matches, like the java.text variant.
        super(cu, methodInv);
    }

    /**
     * @see AbstractAvoidUsingToStringCall#getFormatClassName()
     */
    protected String getFormatClassName() {
        // This variant uses the ICU NumberFormat; AvoidUsingLongToStringRefactoring1 differs from
        // it only in this class name.
        return "com.ibm.icu.text.NumberFormat"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getMatchName()
     */
    protected String getMatchName() {
        // Names the call that this refactoring replaces.
        return "Long.toString()"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getExternalizedStringPrefix()
     */
    protected String getExternalizedStringPrefix() {
        // Shared with AvoidUsingLongToStringRefactoring1, so both variants look up the same
        // externalized strings.
        return "AvoidUsingLongToStringRefactoring"; //$NON-NLS-1$
    }

}
