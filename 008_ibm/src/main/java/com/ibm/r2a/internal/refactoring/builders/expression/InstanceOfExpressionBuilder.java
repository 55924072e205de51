/*
 * Builds an "expr instanceof Type" node once. The expression builder is created first and its
 * first expression becomes the left operand; then the type builder is created and its getType
 * becomes the right operand. The node is cached, so repeated create calls do nothing, and
 * getExpression returns it for any index, or null before create.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.InstanceofExpression;

/**
 * A builder of instanceOf expression.
 */
public final class InstanceOfExpressionBuilder extends AbstractLeafExpressionBuilder {

    private InstanceofExpression instanceOfExpression;

    private IExpressionBuilder expressionBuilder;

    private ITypeBuilder typeBuilder;

    /**
     * Constructor for InstanceOfExpressionBuilder.
     * @param variableBuilder builder of the expression to be checked
     * @param type builder of the type to check against
     */
    public InstanceOfExpressionBuilder(IExpressionBuilder variableBuilder, ITypeBuilder type) {
        super();
        expressionBuilder = variableBuilder;
        typeBuilder = type;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (instanceOfExpression == null) {
            instanceOfExpression = changer.getAST().newInstanceofExpression();

            // Each builder must be created before its result is read; otherwise getExpression(0)
            // or getType would not yet have a node to give.
            expressionBuilder.create(changer);
            instanceOfExpression.setLeftOperand(expressionBuilder.getExpression(0));

            typeBuilder.create(changer);
            instanceOfExpression.setRightOperand(typeBuilder.getType());

            // Both builders are released after use; the non-null guard keeps them from being read
            // again.
            expressionBuilder = null;
            typeBuilder = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return instanceOfExpression;
    }

}
