package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Refactoring for 'Use of toString() of Double'.
 */
final class AvoidUsingDoubleToStringRefactoring2 extends
        AbstractAvoidUsingNumberToStringRefactoring {

    /**
     * Constructor for AvoidUsingDoubleToStringRefactoring.
     * 
     * @param cu the current compilation unit.
     * @param methodInv the MethodInvocation representing the Double toString().   
     */
    public AvoidUsingDoubleToStringRefactoring2(ICompilationUnit cu,
            MethodInvocation methodInv) {
        // Built by AvoidUsingDoubleToStringSolution2 for each Double toString() that the rule
        // matches.
        super(cu, methodInv);
    }

    /**
     * @see AbstractAvoidUsingToStringCall#getFormatClassName()
     */
    protected String getFormatClassName() {
        // This variant uses the ICU NumberFormat; AvoidUsingDoubleToStringRefactoring1 differs
        // from it only in this class name.
        return "com.ibm.icu.text.NumberFormat"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getMatchName()
     */
    protected String getMatchName() {
        // Names the call that this refactoring replaces.
        return "Double.toString()"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getExternalizedStringPrefix()
     */
    protected String getExternalizedStringPrefix() {
        // Shared with AvoidUsingDoubleToStringRefactoring1, so both variants look up the same
        // externalized strings.
        return "AvoidUsingDoubleToStringRefactoring"; //$NON-NLS-1$
    }

}
