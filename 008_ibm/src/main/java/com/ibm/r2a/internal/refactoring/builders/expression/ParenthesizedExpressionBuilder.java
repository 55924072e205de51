/*
 * Wraps one expression in parentheses. The expression comes from a builder, or from an existing
 * node passed through ExpressionEncapsulation, which copies it through the changer during create.
 * The node is made once, later create calls do nothing, and getExpression returns it for any
 * index.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ParenthesizedExpression;

/**
 * This builder builds a parenthesized expression (for example "(y = 2)").
 */
public final class ParenthesizedExpressionBuilder extends AbstractLeafExpressionBuilder {

    private IExpressionBuilder expressionBuilder;

    private ParenthesizedExpression parenthesizedExpression;

    /**
     * Constructor for ParenthesizedExpressionBuilder.
     * @param expr the expression to parenthesize
     */
    public ParenthesizedExpressionBuilder(IExpressionBuilder expr) {
        super();
        this.expressionBuilder = expr;
    }

    /**
     * Constructor for ParenthesizedExpressionBuilder.
     * @param expr the expression to parenthesize
     */
    public ParenthesizedExpressionBuilder(Expression expr) {
        // The existing node is not copied here; the copy is made later, when create runs the
        // ExpressionEncapsulation with the changer.
        this(new ExpressionEncapsulation(expr));
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (parenthesizedExpression == null) {
            parenthesizedExpression = changer.getAST().newParenthesizedExpression();

            // Only a builder is created and attached; with a null builder this class sets no
            // content in the new node.
            if (expressionBuilder != null) {
                expressionBuilder.create(changer);
                parenthesizedExpression.setExpression(expressionBuilder.getExpression(0));
            }

            // Cleared whether or not it was used; the guard keeps create from reaching it again.
            expressionBuilder = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return parenthesizedExpression;
    }

}
