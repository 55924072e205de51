/*
 * Converts the reported node to its SwitchCase through ASTNodeUtils, then applies the
 * break-insertion refactoring to that case and passes the case to apply.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.SwitchCase;

public class AlwaysProvideBreakForEachCaseSolution extends AbstractRDJSolution
{
    protected final boolean fixLink(ICompilationUnit targetCompilationUnit, ASTNode brokenLink)
        throws Exception
    {
        SwitchCase sc = ASTNodeUtils.toSwitchCase(brokenLink);
        return apply(new AlwaysProvideBreakForEachCaseRefactoring(targetCompilationUnit, sc), sc);
    }
}
