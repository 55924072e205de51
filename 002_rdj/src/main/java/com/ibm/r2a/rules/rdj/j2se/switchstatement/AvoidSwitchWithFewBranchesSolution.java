/*
 * Fixes a reported switch statement by casting the node with ASTNodeUtils.toSwitchStatement and
 * applying an AvoidSwitchFewBranchesRefactoring built for it, passing the statement along and
 * returning whatever apply reports.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.SwitchStatement;

public class AvoidSwitchWithFewBranchesSolution extends AbstractRDJSolution
{

    protected final boolean fixLink(ICompilationUnit compilationUnit, ASTNode node) throws Exception
    {
        final SwitchStatement switchStatement = ASTNodeUtils.toSwitchStatement(node);
        return apply(new AvoidSwitchFewBranchesRefactoring(compilationUnit, switchStatement), switchStatement);
    }

}
