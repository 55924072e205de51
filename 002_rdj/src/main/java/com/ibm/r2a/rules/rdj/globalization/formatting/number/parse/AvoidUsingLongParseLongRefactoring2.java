/*
 * Supplies the Long.parseLong settings for the shared number-parse refactoring, which replaces the
 * matched invocation with a com.ibm.icu.text.NumberFormat parse of the same argument. It matches
 * AvoidUsingLongParseLongRefactoring1 in prefix, match label and conversion and differs only in
 * the format class.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingLongParseLongRefactoring2
    extends AbstractAvoidUsingNumberParseRefactoring
{
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    public AvoidUsingLongParseLongRefactoring2(
        final ICompilationUnit cu,
        final MethodInvocation methodCall )
    {
        super( cu, methodCall );
    }

    @Override
    protected String getExternalizedStringPrefix()
    {
        return "AvoidUsingLongParseLongRefactoring";
    }

    @Override
    protected String getFormatClassName()
    {
        return "com.ibm.icu.text.NumberFormat";
    }

    @Override
    protected String getMatchName()
    {
        return "Long.parseLong( String s )";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    @Override
    protected String getNumberFormatResultMethodName()
    {
        // longValue is built as a call on the reference to the parse result, turning the Number
        // back into a long.
        return "longValue";
    }
}
