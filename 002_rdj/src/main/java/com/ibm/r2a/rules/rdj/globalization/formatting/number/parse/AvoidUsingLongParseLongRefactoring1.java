/*
 * Supplies the Long.parseLong settings for the shared number-parse refactoring, which replaces the
 * matched invocation with a java.text.NumberFormat parse of the same argument. The base class
 * fixes the getNumberInstance factory and the parse call; this class fills in only the text
 * prefix, format class, match label and result conversion.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingLongParseLongRefactoring1
    extends AbstractAvoidUsingNumberParseRefactoring
{
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    public AvoidUsingLongParseLongRefactoring1(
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
        return "java.text.NumberFormat";
    }

    @Override
    protected String getMatchName()
    {
        return "Long.parseLong( String s )";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    protected String getNumberFormatResultMethodName()
    {
        // longValue is called on the Number that parse returns, turning it back into the long the
        // replaced call produced.
        return "longValue";
    }
}
