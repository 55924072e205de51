/*
 * Deletes a whole loop statement in one request. AvoidEmptyStatementsBuilder passes the loop
 * rather than the empty statement inside it, so the entire for, while or do is removed.
 */
package com.ibm.r2a.rules.rdj.j2se.statement.emptycode;

import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidEmptyLoopStatementRefactoring extends AbstractRDJRefactoring 
{

    public AvoidEmptyLoopStatementRefactoring(ICompilationUnit cpUnit, Statement statement)
    {
        super(cpUnit);
        this.statement = statement;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.common.AbstractRefactoring#buildChanges(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected final Change buildChanges(IProgressMonitor monitor) throws CoreException
    {
        // The handler is scoped to the same statement that it then deletes.
        RequestHandler handler = createRequestHandler(statement);
        
        // A single deletion using one progress unit, matching getTotalWorkUnits.
        handler.execute(new ASTNodeDeletion(statement), getChangesMessage(), new SubProgressMonitor(monitor,1));
        
        return getChanges(handler);
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.common.AbstractRefactoring#getTotalWorkUnits()
     */
    protected final int getTotalWorkUnits()
    {
        return 1;
    }

    /**
     * The loop to delete; set once in the constructor.
     */
    private Statement statement;
}
