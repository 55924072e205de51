/*
 * Supplies the Short-specific constants that AbstractAvoidUsingNumberParseRefactoring asks for
 * through its overridden hooks, given the compilation unit and the matched call passed through the
 * constructor.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Rewrites Short.parseShort with com.ibm.icu.text.NumberFormat parse, then shortValue on the result.
 */
final class AvoidUsingShortParseShortRefactoring2
    extends AbstractAvoidUsingNumberParseRefactoring
{
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    public AvoidUsingShortParseShortRefactoring2(
        final ICompilationUnit cu,
        final MethodInvocation methodCall )
    {
        super( cu, methodCall );
    }

    @Override
    protected String getExternalizedStringPrefix()
    {
        // The prefix is the class name without its trailing 2.
        return "AvoidUsingShortParseShortRefactoring";
    }

    @Override
    protected String getFormatClassName()
    {
        return "com.ibm.icu.text.NumberFormat";
    }

    @Override
    protected String getMatchName()
    {
        return "Short.parseShort( String s )";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    @Override
    protected String getNumberFormatResultMethodName()
    {
        // Named method is invoked on the Number that parse returns, narrowing it to a short value.
        return "shortValue";
    }
}
