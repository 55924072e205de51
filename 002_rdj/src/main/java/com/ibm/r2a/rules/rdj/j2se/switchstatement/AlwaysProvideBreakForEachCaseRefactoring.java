/*
 * Adds a break to one case group of a switch. buildChanges walks the switch statements up to the
 * given label, then forward to the last statement before the next label, and inserts a break after
 * that statement. When no statement follows the label before the next label or the end, the break
 * is instead appended as the last statement of the whole switch.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.builders.statement.BreakStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAfter;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SwitchCase;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.ltk.core.refactoring.Change;

final class AlwaysProvideBreakForEachCaseRefactoring extends AbstractRDJRefactoring
{
    public AlwaysProvideBreakForEachCaseRefactoring(ICompilationUnit cUnit, SwitchCase switchCase)
    {
        super(cUnit);
        this.switchCase = switchCase;
    }
    protected Change buildChanges(IProgressMonitor monitor) throws CoreException
    {
        RequestHandler handler = createRequestHandler(switchCase);
        
        // The cast requires the case label to sit directly in a SwitchStatement.
        SwitchStatement switchStatement = (SwitchStatement) switchCase.getParent();
        
        Iterator statementsIterator = switchStatement.statements().iterator();
        
        ASTNode nextNode;
        
        // Advances the iterator past the label itself; if the label is not in the list, next()
        // runs off the end and throws NoSuchElementException.
        do
        {
            nextNode = (ASTNode) statementsIterator.next();
            
        } while (nextNode != switchCase);
        
        Statement lastRelatedStatement = null;
        
        // Tracks the last statement of this group. Example: case 1: a(); b(); case 2: leaves
        // lastRelatedStatement at b().
        while (statementsIterator.hasNext())
        {
            nextNode = (ASTNode) statementsIterator.next();
            
            if (nextNode.getNodeType() == ASTNode.SWITCH_CASE)
            {
                break;
            }
            
            lastRelatedStatement = (Statement) nextNode;
        }
        
        IRefactoringRequest refactoring;
        
        // Null means that nothing followed the label before the next label or the end of the
        // switch.
        if (lastRelatedStatement == null)
        {
            refactoring = new ASTInsertAtLastChild(switchStatement, new BreakStatementBuilder(), SwitchStatement.STATEMENTS_PROPERTY);
        }
        else
        {
            refactoring = new ASTInsertAfter(lastRelatedStatement, new BreakStatementBuilder());
        }
            
        handler.execute(refactoring, getChangesMessage(), new SubProgressMonitor(monitor, 1));
        
        return getChanges(handler);
    }
    protected int getTotalWorkUnits()
    {
        return 1;
    }
    
    private SwitchCase switchCase;

}
