/*
 * Turns one label group of a switch statement's flat statement list into parts for an if
 * statement. The constructor consumes the group from an iterator that is shared with the next
 * collector: createConditionBuilder reads the run of consecutive labels and ORs one equality test
 * per case label, and collectStatements then copies the statements up to the next label. Each
 * method steps the iterator back before returning, so the next reader sees the statement that
 * stopped it. A default label anywhere in the group leaves the condition null.
 */
package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.InfixExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ParenthesizedExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.StatementEncapsulation;

import java.util.ListIterator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SwitchCase;

final class SwitchCaseCollector implements ISwitchCaseCollector
{

    /**
     * The iterator must sit on a SwitchCase label, since the first element is cast to one. If the
     * iterator is already exhausted, every field stays null or false, so hasDefault reports true
     * for a group that does not exist.
     */
    public SwitchCaseCollector(ListIterator listIterator, Expression expressionSwitch)
    {
        if (listIterator.hasNext())
        {
            createConditionBuilder(listIterator, expressionSwitch);
            collectStatements(listIterator);
        }
    }

    public IExpressionBuilder getConditionBuilder()
    {
        return fConditionBuilder;
    }

    public IStatementBuilder getStatementsBuilder()
    {
        return fStatementsBuilder;
    }

    public boolean hasBreak()
    {
        return fHasBreak;
    }

    public boolean hasDefault()
    {
        // A null condition marks the group as default, either because a default label was in the
        // group or because nothing was read.
        return getConditionBuilder() == null;
    }

    /**
     * The body builder is created only when the first copyable statement appears, so a null body
     * means the group has nothing but breaks or empty statements. A break is left out of the copy
     * but still sets fHasBreak.
     */
    protected void collectStatements(ListIterator listIterator)
    {
        while (listIterator.hasNext())
        {
            Statement statement = (Statement) listIterator.next();
            if (statement.getNodeType() == ASTNode.SWITCH_CASE)
            {
                // Step back so the next collector starts at this case.
                listIterator.previous();
                return;
            }
            if (!(statement.getNodeType() == ASTNode.EMPTY_STATEMENT || statement.getNodeType() == ASTNode.BREAK_STATEMENT))
            { // empty statements and breaks are not copied
                if (fStatementsBuilder == null)
                {
                    fStatementsBuilder = new MultiStatementBuilder();
                }
                fStatementsBuilder.add(new StatementEncapsulation(statement));
            }
            if (!fHasBreak && statement.getNodeType() == ASTNode.BREAK_STATEMENT)
            {
                fHasBreak = true;
            }
        }
    }

    /**
     * Builds the test switchExpression == caseExpression from the existing AST nodes.
     */
    private IExpressionBuilder createEqualsTest(Expression expressionSwitch, Expression caseExpression)
    {
        return new InfixExpressionBuilder(InfixExpression.Operator.EQUALS, new ExpressionEncapsulation(
                expressionSwitch), new ExpressionEncapsulation(caseExpression));
    }

    /**
     * On the first merge both sides are parenthesized; later merges wrap only the new test. Labels
     * case 1: case 2: case 3: on a switch over a therefore give (a==1) || (a==2) || (a==3).
     */
    private IExpressionBuilder createLogicalOrCondition(boolean spalitGroup, IExpressionBuilder currentCondition,
            IExpressionBuilder nextCondition)
    {
        if (spalitGroup)
        {
            return new InfixExpressionBuilder(InfixExpression.Operator.CONDITIONAL_OR,
                    new ParenthesizedExpressionBuilder(currentCondition), new ParenthesizedExpressionBuilder(
                            nextCondition));
        }
        else
        {
            return new InfixExpressionBuilder(InfixExpression.Operator.CONDITIONAL_OR, currentCondition,
                    new ParenthesizedExpressionBuilder(nextCondition));
        }
    }

    /**
     * Worked example: for case 1: case 2: f(); the first label gives a==1, the second is ORed in,
     * then f() ends the loop and is stepped back over for collectStatements.
     */
    private void createConditionBuilder(ListIterator listIterator, Expression expressionSwitch)
    {
        SwitchCase currentCaseExpression = (SwitchCase) listIterator.next();
        if (currentCaseExpression.getExpression() != null)
            fConditionBuilder = createEqualsTest(expressionSwitch, currentCaseExpression.getExpression());
        // The list ends right after this label, so there is nothing to step back over.
        if (!listIterator.hasNext())
            return;
        
        Statement statement = (Statement) listIterator.next();
        boolean firstTime = true;
        while (statement.getNodeType() == ASTNode.SWITCH_CASE)
        {
            SwitchCase newCaseExpression = (SwitchCase) statement;
            if (newCaseExpression.getExpression() != null)
            {
                if (fConditionBuilder != null)
                {
                    // If the group began with a default label, the condition stays null and later
                    // case tests are not added.
                    fConditionBuilder = createLogicalOrCondition(firstTime, fConditionBuilder, createEqualsTest(
                            expressionSwitch, newCaseExpression.getExpression()));
                }
                firstTime = false;
                if (!listIterator.hasNext())
                    return;
                statement = (Statement) listIterator.next();
            }
            else
            {
                // A default label in the group: skip the remaining labels.
                do
                {
                    if (!listIterator.hasNext())
                    {
                        // The list ended while labels were still being skipped, so the group is a
                        // default with no statements.
                        fConditionBuilder = null;
                        return;
                    }
                    statement = (Statement) listIterator.next();
                }
                while (statement.getNodeType() == ASTNode.SWITCH_CASE);
                // Any default in the group drops the tests already ORed together, because the
                // group then runs for every value not taken by another group.
                fConditionBuilder = null;
                break;
            }
        }
        // put the statement back to be tested again.
        listIterator.previous();
    }

    private IExpressionBuilder fConditionBuilder;
    private IStatementBuilder fStatementsBuilder;
    private boolean fHasBreak;

}
