package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.others.StringPlaceHolderBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BreakStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.SwitchCaseStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.ltk.core.refactoring.Change;

final class AlwaysProvideDefaultStatementRefactoring extends AbstractRDJRefactoring
{
    public AlwaysProvideDefaultStatementRefactoring(ICompilationUnit cUnit,SwitchStatement switchStatement)
    {
        super(cUnit);
        this.switchStatement = switchStatement;
    }
    protected Change buildChanges(IProgressMonitor monitor) throws CoreException
    {
        RequestHandler handler = createRequestHandler(switchStatement);
        
        // Inserting at the last child of STATEMENTS_PROPERTY places the new group after every
        // existing case group.
        handler.execute(new ASTInsertAtLastChild(switchStatement, createDefaultStatement(),
                                            SwitchStatement.STATEMENTS_PROPERTY),
                                        getChangesMessage(), new SubProgressMonitor(monitor, 1));
        
        return getChanges(handler);
    }
    
    protected int getTotalWorkUnits()
    {
        return 1;
    }
    
    private IStatementBuilder createDefaultStatement()
    {
        // Added in the order label, placeholder, break, so the break comes last in the new group.
        MultiStatementBuilder statementBuilder = new MultiStatementBuilder();
        statementBuilder.add(new SwitchCaseStatementBuilder());
        statementBuilder.add(new StringPlaceHolderBuilder(getMessage("Todo.Comment"), 50));
        statementBuilder.add(new BreakStatementBuilder());
        
        return statementBuilder;
    }
    
    /**
     * Final and set at construction; it is also the node the request handler is scoped to.
     */
    private final SwitchStatement switchStatement;
}
