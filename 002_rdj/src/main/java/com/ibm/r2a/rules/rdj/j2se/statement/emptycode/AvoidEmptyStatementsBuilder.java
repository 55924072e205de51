/*
 * Chooses the refactoring for an empty statement from what encloses it. An if gives the if
 * refactoring, a loop gives deletion of that loop, and anything else gives null. A block parent is
 * skipped, so { ; } is treated like a bare ;.
 */
package com.ibm.r2a.rules.rdj.j2se.statement.emptycode;

import com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder;
import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Statement;

public final class AvoidEmptyStatementsBuilder implements IRefactoringBuilder
{
    
    public AvoidEmptyStatementsBuilder(ICompilationUnit cpUnit, ASTNode node)
    {
        this.cpUnit = cpUnit;
        this.node = node;
    }
    public AbstractRefactoring createRefactoring()
    {
        // Precondition: node has a parent, and that parent has a parent whenever it is a block.
        ASTNode statementKind = node.getParent();
        
        if(statementKind.getNodeType() == ASTNode.BLOCK)
        {
            statementKind = statementKind.getParent();
        }
        
        if(statementKind.getNodeType() == ASTNode.IF_STATEMENT)
        {
            return new AvoidEmptyIfStatementRefactoring(cpUnit, (Statement)node);
        }
        else if((statementKind.getNodeType() == ASTNode.FOR_STATEMENT || 
                statementKind.getNodeType() == ASTNode.WHILE_STATEMENT ||
                statementKind.getNodeType() == ASTNode.DO_STATEMENT) &&
                (node.getParent().getNodeType() != ASTNode.BLOCK ||
                 ((Block)node.getParent()).statements().size() == 1)
                )
        {
            return new AvoidEmptyLoopStatementRefactoring(cpUnit, (Statement)statementKind);
        }
        else
        {
            return null;
        }
    }
    private ICompilationUnit cpUnit;
    private ASTNode node;
}
