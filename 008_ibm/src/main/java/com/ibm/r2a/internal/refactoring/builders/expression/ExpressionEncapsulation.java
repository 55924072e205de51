package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;

/**
 * This leaf expression build allows to access an already existing expression
 * from a builder.
 */
public final class ExpressionEncapsulation extends AbstractLeafExpressionBuilder {

    private Expression expression;

    /**
     * Constructor for ExpressionEncapsulation.
     * @param expr the expression to encapsulate
     */
    public ExpressionEncapsulation(Expression expr) {
        super();
        this.expression = expr;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        // Each call replaces the field with a copy made by the changer, so calling create twice
        // copies the copy.
        expression = (Expression) changer.copyNode(expression);
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return expression;
    }

}
