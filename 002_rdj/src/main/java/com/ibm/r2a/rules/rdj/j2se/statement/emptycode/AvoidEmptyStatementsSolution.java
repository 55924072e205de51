/*
 * Handles empty-statement findings by giving the reported node to AvoidEmptyStatementsBuilder,
 * which picks the concrete refactoring, and applying the result. Binding resolution and headless
 * mode are both turned on.
 */
package com.ibm.r2a.rules.rdj.j2se.statement.emptycode;

import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

public class AvoidEmptyStatementsSolution extends AbstractRDJSolution
{
    public final boolean hasHeadlessMode()
    {
        return true;
    }
    protected boolean shouldResolveBindings()
    {
        return true;
    }
    protected final boolean fixLink(ICompilationUnit targetCompilationUnit, ASTNode brokenLink) throws Exception
    {
        return apply(new AvoidEmptyStatementsBuilder(targetCompilationUnit,brokenLink), brokenLink);
    }
}
