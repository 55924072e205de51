/*
 * Supplies the Integer.parseInt settings for the shared number-parse refactoring, which replaces
 * the matched invocation with a java.text.NumberFormat parse of the same argument. The base class
 * fixes the parse call and builds the intValue conversion on the result; this class also swaps the
 * format factory method.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingIntegerParseIntRefactoring1
    extends AbstractAvoidUsingNumberParseRefactoring
{
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    public AvoidUsingIntegerParseIntRefactoring1(
        final ICompilationUnit cu,
        final MethodInvocation methodCall )
    {
        super( cu, methodCall );
    }

    @Override
    protected String getExternalizedStringPrefix()
    {
        return "AvoidUsingIntegerParseIntRefactoring";
    }
    
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    @Override
    protected String getFormatInstanceMethodName()
    {
        // Replaces the base default getNumberInstance; an integer instance parses only the integer
        // part of the text, which fits the int that parseInt returns.
        return "getIntegerInstance";
    }

    @Override
    protected String getFormatClassName()
    {
        return "java.text.NumberFormat";
    }

    @Override
    protected String getMatchName()
    {
        return "Integer.parseInt( String s )";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    protected String getNumberFormatResultMethodName()
    {
        // intValue is called on the Number that parse returns, turning it back into an int.
        return "intValue";
    }
}
