package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.rules.rdj.globalization.formatting.AbstractUseStandardFormatting;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Base for refactorings that replace a wrapper-type parse call with
 * a NumberFormat parse followed by a conversion of the result.
 */
abstract class AbstractAvoidUsingNumberParseRefactoring
    extends AbstractUseStandardFormatting
{
    /**
     * The method call passed here is the one the refactoring rewrites; getNodeToReplace hands it
     * back, so the whole call is replaced.
     */
    public AbstractAvoidUsingNumberParseRefactoring(
        final ICompilationUnit cu,
        final MethodInvocation methodCall )
    {        
        super( cu, methodCall );
    }
    
    /**
     * The entire wrapper parse call is replaced, not just its argument, so the new NumberFormat
     * expression takes its place.
     */
    @Override
    protected final ASTNode getNodeToReplace()
    {
        return getMethodInvocation();
    }

    /**
     * The parsed argument is passed on unchanged.
     */
    @Override
    protected final Expression getExpressionParameter(
        Expression arguments )
    {
        return arguments;
    }

    /**
     * Default instance for byte, short, long, float and double; the int refactorings override this
     * with getIntegerInstance.
     */
    @Override
    protected String getFormatInstanceMethodName()
    {
        return "getNumberInstance";
    }

    @Override
    protected final String getFormatMethodName()
    {
        return "parse";
    }

    /**
     * Name of the Number method that converts the parse result
     * to the primitive type of the replaced call.
     */
    protected abstract String getNumberFormatResultMethodName();

    /**
     * Wraps the parse result in a call like result.byteValue(), turning the Number from parse into
     * the primitive the replaced call returned.
     */
    @Override
    protected final IExpressionBuilder
    getResultMethodInvocation( IExpressionBuilder variableReference )
    {
        return new MethodInvocationBuilder(
            variableReference, getNumberFormatResultMethodName() );
    }
}
