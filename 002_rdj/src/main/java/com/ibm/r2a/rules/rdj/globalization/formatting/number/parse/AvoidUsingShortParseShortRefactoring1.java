/*
 * Supplies the Short.parseShort settings for the shared number-parse refactoring, which replaces
 * the matched invocation with a java.text.NumberFormat parse of the same argument. The base class
 * fixes the getNumberInstance factory and the parse call; this class fills in only the text
 * prefix, format class, match label and result conversion.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingShortParseShortRefactoring1
    extends AbstractAvoidUsingNumberParseRefactoring
{
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    public AvoidUsingShortParseShortRefactoring1(
        final ICompilationUnit cu,
        final MethodInvocation methodCall )
    {
        super( cu, methodCall );
    }

    @Override
    protected String getExternalizedStringPrefix()
    {
        return "AvoidUsingShortParseShortRefactoring";
    }

    @Override
    protected String getFormatClassName()
    {
        return "java.text.NumberFormat";
    }

    @Override
    protected String getMatchName()
    {
        return "Short.parseShort( String s )";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    protected String getNumberFormatResultMethodName()
    {
        // shortValue is called on the Number that parse returns, turning it back into the short
        // the replaced call produced.
        return "shortValue";
    }
}
