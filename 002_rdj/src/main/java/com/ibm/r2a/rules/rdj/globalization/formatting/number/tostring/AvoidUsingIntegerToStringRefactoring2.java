package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Refactoring for 'Use of toString() of Integer'.
 */
final class AvoidUsingIntegerToStringRefactoring2 extends
        AbstractAvoidUsingNumberToStringRefactoring {

    /**
     * Constructor for AvoidUsingIntegerToStringRefactoring.
     * 
     * @param cu the current compilation unit.
     * @param methodInv the MethodInvocation representing the Integer toString().   
     */
    public AvoidUsingIntegerToStringRefactoring2(ICompilationUnit cu,
            MethodInvocation methodInv) {
        // Built by AvoidUsingIntegerToStringSolution2 for each Integer toString() that the rule
        // matches.
        super(cu, methodInv);
    }

    /**
     * @see AbstractAvoidUsingToStringCall#getFormatClassName()
     */
    protected String getFormatClassName() {
        // This variant uses the ICU NumberFormat, so the rewritten code needs ICU on its
        // classpath; AvoidUsingIntegerToStringRefactoring1 differs from it only in this class
        // name.
        return "com.ibm.icu.text.NumberFormat"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getMatchName()
     */
    protected String getMatchName() {
        // Names the call that this refactoring replaces.
        return "Integer.toString()"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getExternalizedStringPrefix()
     */
    protected String getExternalizedStringPrefix() {
        // Shared with AvoidUsingIntegerToStringRefactoring1, so both variants look up the same
        // externalized strings.
        return "AvoidUsingIntegerToStringRefactoring"; //$NON-NLS-1$
    }

}
