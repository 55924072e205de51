/*
 * Converts the reported node to its SwitchStatement through ASTNodeUtils, then applies the
 * default-statement refactoring to that switch. The same switch is the node passed to apply.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.SwitchStatement;

public class AlwaysProvideDefaultStatementSolution extends AbstractRDJSolution
{
    protected final boolean fixLink(ICompilationUnit targetCompilationUnit, ASTNode brokenLink)
        throws Exception
    {
        SwitchStatement switchStatement = ASTNodeUtils.toSwitchStatement(brokenLink);
        return apply(new AlwaysProvideDefaultStatementRefactoring(targetCompilationUnit,
                switchStatement), switchStatement);
    }
}
