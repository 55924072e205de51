/*
 * Base for switch-case collectors. It walks a switch body from the iterator's current position and
 * gathers one case group's statements into a builder, which subclasses read through
 * getStatementsBuilder.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.StatementEncapsulation;

import java.util.ListIterator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Statement;

abstract class AbstractSwitchCaseCollector implements ISwitchCaseCollector
{

    public IStatementBuilder getStatementsBuilder()
    {
        return statementsBuilder;
    }
    
    /**
     * Stops at the next case label and steps the iterator back once, so that label is the caller's
     * next element; empty statements and breaks are skipped. Example: foo(); ; break; case 2:
     * collects only foo() and leaves the iterator just before case 2.
     */
    protected void collectStatements(ListIterator statementsIterator)
    {
        boolean reachedEnd = false;
        
        while (statementsIterator.hasNext())
        {
            Statement nextStatement = (Statement)statementsIterator.next();
            
            if (nextStatement.getNodeType() == ASTNode.SWITCH_CASE)
            {
                reachedEnd = true;
                break;
            }
            
            if (nextStatement.getNodeType() != ASTNode.EMPTY_STATEMENT &&
                        nextStatement.getNodeType() != ASTNode.BREAK_STATEMENT)
            {
                statementsBuilder.add(new StatementEncapsulation(nextStatement));
            }
        }
        
        if (reachedEnd)
        {
            statementsIterator.previous();
        }
    }
    

    /**
     * Never reset in this class, so repeated collectStatements calls keep adding to the same
     * builder.
     */
    private IStatementBuilder statementsBuilder = new MultiStatementBuilder();

    
}
