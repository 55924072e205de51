/*
 * Removes an empty statement found inside an if statement by choosing among four edits.
 * checkInitialConditions must run before buildChanges, because it finds the enclosing if, stores
 * it in ifStatement and returns an error status when there is none. buildChanges then deletes only
 * the empty statement, deletes the whole if, or drops the else part. Otherwise it rewrites the if
 * with an inverted condition so that the else body becomes the then body.
 */
package com.ibm.r2a.rules.rdj.j2se.statement.emptycode;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ConditionInvertBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.IfStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.StatementEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.internal.corext.refactoring.util.JavaStatusContext;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

final class AvoidEmptyIfStatementRefactoring extends AbstractRDJRefactoring
{
    /**
     * The empty statement reported by the rule; it anchors the request handler and is the node
     * tested in every branch of buildChanges.
     */
    private Statement matchedStatement;

    /**
     * Stays null until checkInitialConditions runs; every branch of buildChanges except the first
     * dereferences it.
     */
    private IfStatement ifStatement;

    public AvoidEmptyIfStatementRefactoring(ICompilationUnit cpUnit, Statement matchedStatement)
    {
        super(cpUnit);
        this.matchedStatement = matchedStatement;
    }
    public RefactoringStatus checkInitialConditions(IProgressMonitor monitor)
    {
        monitor.beginTask(getRDJMessage("Check.InitialConditions"), 1);

        ifStatement = ASTParentFinder.getIfStatement(matchedStatement);
        
        monitor.worked(1);

        // Without an enclosing if there is nothing to rewrite, so an error status that points at
        // the matched statement stops the refactoring.
        return ifStatement == null
            ? RefactoringStatus.createErrorStatus(getMessage("NoInIfStatement"), JavaStatusContext.create(getCompilationUnit(), matchedStatement))
            : RefactoringStatusConstants.getOkStatus();
    }
    protected Change buildChanges(IProgressMonitor monitor) throws CoreException
    {
        RequestHandler handler = createRequestHandler(matchedStatement);

        // An empty statement in a block that holds other statements is removed on its own.
        if (matchedStatement.getParent() instanceof Block
                && ((Block) matchedStatement.getParent()).statements().size() > 1)
        {
            handler.execute(new ASTNodeDeletion(matchedStatement), getRDJMessage(
                    "Remove.Statement", ";"), new SubProgressMonitor(monitor, 1));
        }
        else if (ifStatement.getElseStatement() == null)
        {
            handler.execute(new ASTNodeDeletion(ifStatement), getRDJMessage(
                    "Remove.Statement", "if"), new SubProgressMonitor(monitor, 1));
        }
        else
        {
            // With an else present, the code decides which branch is empty. Example: in if (c) ;
            // else foo(); the then part is empty, so the if becomes if (!c) foo(); otherwise the
            // empty part is the else, and it is deleted.
            if (isEqualOrParent(ifStatement.getThenStatement()))
            {
                handler.execute(new ASTNodeReplace(ifStatement, createIfStatement()), getChangesMessage(),
                        new SubProgressMonitor(monitor, 1));
            }
            else
            {
                handler.execute(new ASTNodeDeletion(ifStatement.getElseStatement()), getRDJMessage(
                        "Remove.Statement", "else"), new SubProgressMonitor(monitor, 1));
            }
        }
        return getChanges(handler);
    }
    protected int getTotalWorkUnits()
    {
        return 1;
    }
    private IStatementBuilder createIfStatement()
    {
        // Builds if (<inverted condition>) <else body>, which replaces an if whose then part is
        // empty.
        return new IfStatementBuilder(new ConditionInvertBuilder(ifStatement.getExpression()),
            new StatementEncapsulation(ifStatement.getElseStatement()));
    }
    /**
     * True when node is the matched statement itself or is related to it through
     * ASTParentFinder.isParent, as a block such as { ; } that holds it would be.
     */
    private boolean isEqualOrParent(ASTNode node)
    {
        return matchedStatement == node || ASTParentFinder.isParent(matchedStatement, node);
    }
}
