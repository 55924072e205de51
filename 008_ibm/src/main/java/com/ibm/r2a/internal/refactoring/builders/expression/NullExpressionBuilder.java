package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;

/**
 * This class represents the absence of expression.
 */
public final class NullExpressionBuilder extends AbstractLeafExpressionBuilder {

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        // Always null; callers must tolerate the absence of an expression.
        return null;
    }

}
