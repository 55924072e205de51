/*
 * Builds a prefix expression such as "!x" or "-x" once, from an operator and an operand builder
 * whose first expression becomes the operand. No parentheses are added, so "!(a && b)" needs an
 * operand builder that itself yields the parentheses, for example a
 * ParenthesizedExpressionBuilder. getExpression returns the cached node for any index.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.PrefixExpression;

/**
 * This builder is used to build prefix expressions.
 */
public final class PrefixExpressionBuilder extends AbstractLeafExpressionBuilder {

    private PrefixExpression prefixExpression;

    private PrefixExpression.Operator operator;

    private IExpressionBuilder expressionBuilder;

    /**
     * Constructor for PrefixExpressionBuilder.
     * 
     * @param op the operator
     * @param expr the operand
     */
    public PrefixExpressionBuilder(PrefixExpression.Operator op, IExpressionBuilder expr) {
        super();
        operator = op;
        expressionBuilder = expr;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (prefixExpression == null) {
            prefixExpression = changer.getAST().newPrefixExpression();

            // The operand builder must be created before its first expression can be read.
            expressionBuilder.create(changer);
            prefixExpression.setOperand(expressionBuilder.getExpression(0));
            prefixExpression.setOperator(operator);

            // The inputs are released after use; the non-null prefixExpression guard stops any
            // rebuild.
            expressionBuilder = null;
            operator = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return prefixExpression;
    }

}
