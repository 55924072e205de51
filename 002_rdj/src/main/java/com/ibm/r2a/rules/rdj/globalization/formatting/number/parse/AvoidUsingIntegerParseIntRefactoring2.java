/*
 * Supplies the Integer.parseInt settings for the shared number-parse refactoring, which replaces
 * the matched invocation with a com.ibm.icu.text.NumberFormat parse of the same argument. It
 * matches AvoidUsingIntegerParseIntRefactoring1, including the getIntegerInstance factory, and
 * differs only in the format class.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingIntegerParseIntRefactoring2
    extends AbstractAvoidUsingNumberParseRefactoring
{
    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    public AvoidUsingIntegerParseIntRefactoring2(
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
        // Replaces the base default getNumberInstance, so the ICU format is also obtained as an
        // integer instance rather than a general number instance.
        return "getIntegerInstance";
    }

    @Override
    protected String getFormatClassName()
    {
        return "com.ibm.icu.text.NumberFormat";
    }

    @Override
    protected String getMatchName()
    {
        return "Integer.parseInt( String s )";
    }

    /**
     * @see com.ibm.r2a.rules.rdj.globalization.formatting.number.parse.AbstractAvoidUsingNumberParseRefactoring
     */
    @Override
    protected String getNumberFormatResultMethodName()
    {
        // intValue is built as a call on the reference to the parse result, turning the Number
        // back into an int.
        return "intValue";
    }
}
