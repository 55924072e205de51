/*
 * Supplies the names that turn String.valueOf(x) into
 * java.text.NumberFormat.getInstance().format(x); the abstract parent holds all the rewriting
 * logic.
 */
package com.ibm.r2a.rules.rdj.globalization.string.valueof;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingStringValueOfRefactoring1 extends AbstractAvoidUsingStringValueOfRefactoring {
    public AvoidUsingStringValueOfRefactoring1(ICompilationUnit unit, MethodInvocation methodInvocation) {
        super(unit, methodInvocation);
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.string.valueof.AbstractAvoidUsingStringValueOfRefactoring#getNumberFormatQualifiedName()
     */
    protected String getNumberFormatQualifiedName() {
        return "java.text.NumberFormat";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.string.valueof.AbstractAvoidUsingStringValueOfRefactoring#getNumberFormatMethodName()
     */
    protected String getNumberFormatMethodName() {
        // Called with no arguments, it gives the general number format for the default locale.
        return "getInstance";
    }
}
