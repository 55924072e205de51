package com.ibm.r2a.rules.rdj.globalization.formatting.number.tostring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Refactoring for 'Use of toString() of BigInteger'.
 */
final class AvoidUsingBigIntegerToStringRefactoring extends
        AbstractAvoidUsingNumberToStringRefactoring {

    /**
     * Constructor for AvoidUsingBigIntegerToStringRefactoring.
     * 
     * @param cu the current compilation unit.
     * @param methodInv the MethodInvocation representing the BigInteger toString().   
     */
    public AvoidUsingBigIntegerToStringRefactoring(ICompilationUnit cu,
            MethodInvocation methodInv) {
        // Built by AvoidUsingBigIntegerToStringSolution for each BigInteger toString() that the
        // rule matches.
        super(cu, methodInv);
    }

    /**
     * @see AbstractAvoidUsingToStringCall#getFormatClassName()
     */
    protected String getFormatClassName() {
        // This variant formats with the ICU NumberFormat, so the rewritten code needs ICU on its
        // classpath.
        return "com.ibm.icu.text.NumberFormat"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getMatchName()
     */
    protected String getMatchName() {
        // Names the call that this refactoring replaces.
        return "BigInteger.toString()"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.AbstractAvoidUsingToStringCall#getExternalizedStringPrefix()
     */
    protected String getExternalizedStringPrefix() {
        // Prefix for the externalized strings of this refactoring.
        return "AvoidUsingBigIntegerToStringRefactoring"; //$NON-NLS-1$
    }

}
