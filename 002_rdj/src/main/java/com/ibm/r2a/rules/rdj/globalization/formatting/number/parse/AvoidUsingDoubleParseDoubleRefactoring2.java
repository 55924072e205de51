/*
 * Supplies the Double.parseDouble settings for the shared number-parse refactoring, which replaces
 * the matched invocation with a com.ibm.icu.text.NumberFormat parse of the same argument. It
 * matches AvoidUsingDoubleParseDoubleRefactoring1 in prefix, match label and conversion and
 * differs only in the format class.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingDoubleParseDoubleRefactoring2
    extends AbstractAvoidUsingNumberParseRefactoring
{
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    public AvoidUsingDoubleParseDoubleRefactoring2(
        final ICompilationUnit cu,
        final MethodInvocation methodCall )
    {
        super( cu, methodCall );
    }

    @Override
    protected String getExternalizedStringPrefix()
    {
        return "AvoidUsingDoubleParseDoubleRefactoring";
    }

    @Override
    protected String getFormatClassName()
    {
        return "com.ibm.icu.text.NumberFormat";
    }

    @Override
    protected String getMatchName()
    {
        return "Double.parseDouble( String s )";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    @Override
    protected String getNumberFormatResultMethodName()
    {
        // doubleValue is built as a call on the reference to the parse result, turning the Number
        // back into a double.
        return "doubleValue";
    }
}
