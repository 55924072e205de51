/*
 * Replaces one statement with a block built around it, so a lone statement ends up surrounded by
 * braces. The constructor stores the target statement. buildChanges gets a request handler scoped
 * to that statement from the base class, runs one replace request, and returns the collected
 * changes.
 */
package com.ibm.r2a.rules.rdj.j2se.statement;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.StatementEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.ltk.core.refactoring.Change;

final class AlwaysSurroundUniqueStatementRefactoring extends AbstractRDJRefactoring
{

    public AlwaysSurroundUniqueStatementRefactoring(ICompilationUnit cUnit, Statement statement)
    {
        super(cUnit);
        this.statement = statement;
    }

    /**
     * One unit, matching the single SubProgressMonitor slice that buildChanges hands to the
     * replace request.
     */
    protected int getTotalWorkUnits()
    {
        return 1;
    }

    protected Change buildChanges(IProgressMonitor monitor) throws CoreException
    {
        RequestHandler handler = createRequestHandler(statement);
        // The replacement is built before the request runs, because the replace request takes both
        // the old node and the builder for its replacement.
        final IStatementBuilder blockStatement = new BlockStatementBuilder(new StatementEncapsulation(statement));
        handler.execute(new ASTNodeReplace(statement,blockStatement), getChangesMessage(), new SubProgressMonitor(monitor, 1));
        return getChanges(handler);
    }
    
    private Statement statement;

}
