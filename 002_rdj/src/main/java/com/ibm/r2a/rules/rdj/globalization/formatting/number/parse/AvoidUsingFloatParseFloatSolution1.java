/*
 * Handles a reported Float.parseFloat call with the java.text.NumberFormat fix by handing it to
 * AvoidUsingFloatParseFloatRefactoring1.
 */
package com.ibm.r2a.rules.rdj.globalization.formatting.number.parse;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingFloatParseFloatSolution1
    extends AbstractRDJSolution
{
    @Override
    protected final boolean fixLink(
        final ICompilationUnit cu, final ASTNode methodCall )
        throws Exception
    {
        final MethodInvocation methodInvocation =
            ASTNodeUtils.toMethodInvocation( methodCall );

        // The same invocation is given to the refactoring, which replaces it, and to apply, whose
        // boolean is returned.
        return apply(
            new AvoidUsingFloatParseFloatRefactoring1(
                cu, methodInvocation ), methodInvocation );
    }
}
