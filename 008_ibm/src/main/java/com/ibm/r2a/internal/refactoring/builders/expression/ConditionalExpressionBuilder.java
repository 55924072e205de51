/*
 * Builds a "cond ? then : else" node once by creating three sub-builders in order (condition,
 * then, else) with the same changer and using each one's first expression. The node is cached, so
 * repeated create calls do nothing, and getExpression returns it for any index, or null before
 * create.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ConditionalExpression;
import org.eclipse.jdt.core.dom.Expression;

/**
 * This builder describes a conditional expression.
 */
public final class ConditionalExpressionBuilder extends AbstractLeafExpressionBuilder {

    private ConditionalExpression conditionalExpression;

    private IExpressionBuilder conditionBuilder;

    private IExpressionBuilder thenBuilder;

    private IExpressionBuilder elseBuilder;

    public ConditionalExpressionBuilder(IExpressionBuilder condition, IExpressionBuilder then,
            IExpressionBuilder els) {
        super();
        this.conditionBuilder = condition;
        this.thenBuilder = then;
        this.elseBuilder = els;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (conditionalExpression == null) {
            AST ast = changer.getAST();
            conditionalExpression = ast.newConditionalExpression();

            // Each sub-builder is created before its getExpression(0) is read, because the
            // builders here return null until they are created.
            conditionBuilder.create(changer);
            conditionalExpression.setExpression(conditionBuilder.getExpression(0));

            thenBuilder.create(changer);
            conditionalExpression.setThenExpression(thenBuilder.getExpression(0));

            elseBuilder.create(changer);
            conditionalExpression.setElseExpression(elseBuilder.getExpression(0));

            // The sub-builders are released after use; a second create cannot reach them because
            // conditionalExpression is now non-null.
            conditionBuilder = null;
            thenBuilder = null;
            elseBuilder = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return conditionalExpression;
    }

}
