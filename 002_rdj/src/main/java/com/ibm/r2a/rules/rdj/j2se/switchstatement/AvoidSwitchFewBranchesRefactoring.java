package com.ibm.r2a.rules.rdj.j2se.switchstatement;

import com.ibm.r2a.internal.refactoring.builders.expression.InfixExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ParenthesizedExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.PrefixExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.IfStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.InfixExpression;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.SwitchStatement;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Rewrites a switch statement with at most two case groups into if statements, deletes it, or
 * replaces it with the code of one group, depending on defaults, breaks and which groups hold
 * code.
 */
final class AvoidSwitchFewBranchesRefactoring extends AbstractRDJRefactoring
{

    public AvoidSwitchFewBranchesRefactoring(ICompilationUnit unit, SwitchStatement switchStatement)
    {
        super(unit);
        fSwitchStatement = switchStatement;
    }

    /**
     * One unit of work, matched by the single SubProgressMonitor tick handed to the request
     * handler in buildChanges.
     */
    protected int getTotalWorkUnits()
    {
        return 1;
    }

    protected Change buildChanges(IProgressMonitor suMonitor) throws CoreException
    {
        RequestHandler requestHandler = createRequestHandler(fSwitchStatement);
        requestHandler.execute(createConditionalRequest(), getChangesMessage(), new SubProgressMonitor(suMonitor, 1));
        return getChanges(requestHandler);
    }

    /**
     * Chooses the rewrite from the second group: whether it is the default and whether it has
     * statements. The numbered comments tie each branch to its method.
     */
    private IRefactoringRequest createConditionalRequest()
    {
        TwoSwitchCaseCollector twoSwitchCaseCollector = new TwoSwitchCaseCollector(fSwitchStatement);
        ISwitchCaseCollector then = twoSwitchCaseCollector.getThenSwitchCase();
        // Left null when the first group has neither a condition nor statements; the paths that
        // then use it are only reached when the first group has a case label and statements.
        IfStatementBuilder thenStatementBuilder = null;
        // isEmptyCase is true only for a default group with no statements, which cannot form an if
        // statement.
        if (!twoSwitchCaseCollector.isEmptyCase(then))
        {
            thenStatementBuilder = new IfStatementBuilder(then.getConditionBuilder(),
                    new BlockBuilder(then.getStatementsBuilder()));
        }
        ISwitchCaseCollector second = twoSwitchCaseCollector.getElseSwitchCase();
        // hasDefault means the group has no condition, so a group with no labels at all also
        // counts as default here.
        if (second.hasDefault())
        {
            if (second.getStatementsBuilder() == null)
            {
                // 1.
                return processDefaultWithoutCode(then, second, thenStatementBuilder);
            }
            else
            {
                // 4.
                return processDefaultWithCode(then, second, thenStatementBuilder);
            }
        }
        else
        {
            if (second.getStatementsBuilder() == null)
            {
                // 2.
                return processCaseWithoutCode(then, second, thenStatementBuilder);
            }
            else
            {
                // 3.
                return processCaseWithCode(then, second, thenStatementBuilder);
            }
        }
    }

    // 1.
    private IRefactoringRequest processDefaultWithoutCode(ISwitchCaseCollector then,
            ISwitchCaseCollector second, IfStatementBuilder thenStatementBuilder)
    {

        // With no default code and no code in the first group, nothing executes, so the switch is
        // removed.
        if (then.getStatementsBuilder() == null)
        {
            // There are no statements left. remove the statement.
            // switch(a) { default: break; }
            return new ASTNodeDeletion(fSwitchStatement);
        }
        else if (then.hasDefault())
        {
            // There is only the default, then replace switch by the default code.
            // switch(a) { default: g(); }
            return new ASTNodeReplace(fSwitchStatement, then.getStatementsBuilder());
        }
        else
        {
            // switch(a) { case b: f(); default: }
            // Simply replace the switch statement by the then if statement.
            return new ASTNodeReplace(fSwitchStatement, thenStatementBuilder);
        }
    }

    // 4.
    private IRefactoringRequest processDefaultWithCode(ISwitchCaseCollector then, ISwitchCaseCollector second,
            IfStatementBuilder thenStatementBuilder)
    {
        // A break ends the first group, so the default code runs only when its condition fails and
        // becomes the else branch.
        if (then.hasBreak())
        {
            // switch(a) { case b: f(); break; default: g(); }
            if (then.getStatementsBuilder() == null)
            {
                // switch(a) { case b: break; default: h(); }
                // Convert it to: if(!(a==b)) { h(); }
                return new ASTNodeReplace(fSwitchStatement, new IfStatementBuilder(new PrefixExpressionBuilder(
                        PrefixExpression.Operator.NOT, new ParenthesizedExpressionBuilder(then.getConditionBuilder())),
                        new BlockBuilder(second.getStatementsBuilder())));

            }
            else
            {
                // switch(a) { case b: f(); break; default: g(); }
                // Replace the translated then statement by: if(a==b) { f(); } else { g(); }
                thenStatementBuilder.setElseStatement(new BlockBuilder(second.getStatementsBuilder()));
                return new ASTNodeReplace(fSwitchStatement, thenStatementBuilder);
            }
        }
        else
        {
            // switch(a) { case b: f(); default: g(); }
            MultiStatementBuilder newThenStatement = new MultiStatementBuilder();
            // Without a break the first group falls into the default code, so that code is
            // appended unconditionally after the optional if.
            if (then.getStatementsBuilder() != null)
            {
                newThenStatement.add(thenStatementBuilder); // Add the then statement
            }
            newThenStatement.add(second.getStatementsBuilder());
            return new ASTNodeReplace(fSwitchStatement, newThenStatement);
        }

    }

    // 2.
    private IRefactoringRequest processCaseWithoutCode(ISwitchCaseCollector then, ISwitchCaseCollector second,
            IfStatementBuilder thenStatementBuilder)
    {
        // The second case has no code, so only the first group decides the result.
        if (then.getStatementsBuilder() == null)
        {
            // switch(a) { case b: }
            // There are no statements left. Remove the statement.
            return new ASTNodeDeletion(fSwitchStatement);
        }
        else if (then.hasDefault())
        {
            // switch(a) { default: f(); case c: }
            // Simply replace the switch statement by the code of the default case.
            return new ASTNodeReplace(fSwitchStatement, then.getStatementsBuilder());
        }
        else
        {
            // switch(a) { case b: f(); }
            return new ASTNodeReplace(fSwitchStatement, thenStatementBuilder);
        }
    }

    // 3.
    private IRefactoringRequest processCaseWithCode(ISwitchCaseCollector then, ISwitchCaseCollector second,
            IfStatementBuilder thenElseBuilder)
    {

        // A break keeps the second group exclusive; without one the first group falls through into
        // it.
        if (then.hasBreak())
        {
            // switch(a) { case b: f(); break; case c: g(); }
            return processCaseWithCodeThenBreak(then, second, thenElseBuilder);
        }
        else
        {
            // switch(a) { case b: f(); case c: g(); }
            return processCaseWithCodeThenJump(then, second, thenElseBuilder);
        }
    }

    private IRefactoringRequest processCaseWithCodeThenJump(ISwitchCaseCollector then, ISwitchCaseCollector second,
            IfStatementBuilder thenElseBuilder)
    {
        // An empty first group just adds its labels to the second group: a default makes the code
        // unconditional, otherwise both conditions are joined with OR.
        if (then.getStatementsBuilder() == null)
        {
            if (then.hasDefault())
            {
                // switch(a) { case b: default: f(); }
                // Simply replace the switch statement by the code of the second switch case.
                return new ASTNodeReplace(fSwitchStatement, second.getStatementsBuilder());
            }

            // switch(a) { case b: case c: f(); }
            // Replace the switch statement by:
            // if (a==b || a==c) { f(); }
            InfixExpressionBuilder newCondition = new InfixExpressionBuilder(InfixExpression.Operator.CONDITIONAL_OR,
                    then.getConditionBuilder(), second.getConditionBuilder());
            return new ASTNodeReplace(fSwitchStatement, new IfStatementBuilder(newCondition, new BlockBuilder(second
                    .getStatementsBuilder())));
        }
        else if (then.hasDefault())
        {
            // The first case is the default case:
            // We have the following source:
            // switch(...) {
            // default:
            // defaultStatements;
            // case c:
            // restStatements;
            // }
            MultiStatementBuilder newThenStatement = new MultiStatementBuilder();
            // The default code runs only when the second condition fails, and then falls through
            // into the second group's code, which always runs.
            newThenStatement.add(new IfStatementBuilder(new PrefixExpressionBuilder(PrefixExpression.Operator.NOT,
                    new ParenthesizedExpressionBuilder(second.getConditionBuilder())), new BlockBuilder(then
                    .getStatementsBuilder())));
            newThenStatement.add(second.getStatementsBuilder());
            return new ASTNodeReplace(fSwitchStatement, newThenStatement);
        }
        else
        {
            // switch(a) { case b: f(); case c: g(); } is replaced by:
            // if (a==b) { f(); } if (a==b || a==c) { g(); }
            MultiStatementBuilder newThenStatement = new MultiStatementBuilder();
            // Falling through runs g() after f() when a==b, so the second if tests both conditions.
            newThenStatement.add(thenElseBuilder); // Add the then statement
            // The first if already holds the first condition, so a new copy is collected here.
            InfixExpressionBuilder newCondition = new InfixExpressionBuilder(InfixExpression.Operator.CONDITIONAL_OR,
                    new TwoSwitchCaseCollector(fSwitchStatement).getThenSwitchCase().getConditionBuilder(),
                    second.getConditionBuilder());
            newThenStatement.add(new IfStatementBuilder(newCondition, new BlockBuilder(second
                    .getStatementsBuilder())));
            return new ASTNodeReplace(fSwitchStatement, newThenStatement);
        }
    }

    private IRefactoringRequest processCaseWithCodeThenBreak(ISwitchCaseCollector then, ISwitchCaseCollector second,
            IfStatementBuilder thenStatementBuilder)
    {

        if (then.getStatementsBuilder() == null)
        {
            // switch(a) { case b: break; case c: g(); } equals:
            // if (a==c) { g(); }
            return new ASTNodeReplace(fSwitchStatement, new IfStatementBuilder(second.getConditionBuilder(),
                    new BlockBuilder(second.getStatementsBuilder())));
        }
        else
        {
            // Here the first group holds a default, so its code runs whenever the second condition
            // fails and becomes the else branch.
            if (then.hasDefault())
            {
                // switch(a) { case b: default: f(); break; case c: g(); }
                // Replace the switch statement by:
                // if (a==c) { g();} else {f();}
                IfStatementBuilder newThenStatementBuilder = new IfStatementBuilder(second.getConditionBuilder(),
                        new BlockBuilder(second.getStatementsBuilder()));
                newThenStatementBuilder.setElseStatement(new BlockBuilder(then.getStatementsBuilder()));
                return new ASTNodeReplace(fSwitchStatement, newThenStatementBuilder);
            }
            else
            {
                // switch(a) { case b: f(); break; case c: g(); }
                // Replace the translated then statement by:
                // if (a==b) { f(); } else if (a==c) { g(); }
                thenStatementBuilder.setElseStatement(new IfStatementBuilder(second.getConditionBuilder(),
                        new BlockBuilder(second.getStatementsBuilder())));
                return new ASTNodeReplace(fSwitchStatement, thenStatementBuilder);
            }
        }

    }

    private SwitchStatement fSwitchStatement;

}
