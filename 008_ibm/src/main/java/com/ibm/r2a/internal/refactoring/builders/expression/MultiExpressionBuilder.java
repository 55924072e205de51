/*
 * Collects builders through add and, on the first create, flattens all their expressions into one
 * array. Order follows the order of addition and, within a builder, its indexes. A builder that
 * yields several expressions adds them all. Builders added after create are never created, because
 * expressions is then non-null. getExpression and getNbExpressions read the array, so calling them
 * before create throws NullPointerException, and an empty group gives length 0.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.Expression;

/**
 * A builder for a group of several expressions.
 */
public final class MultiExpressionBuilder extends AbstractCommonExpressionBuilder {
    /**
     * Adds one expression to the group.
     * @param builder the builder of the expression to add
     */
    public void add(IExpressionBuilder builder) {
        expressionBuilderList.add(builder);
    }
    
    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        if (expressions == null) {
            List listExpressions = new LinkedList();
            for (Iterator iter = expressionBuilderList.iterator(); iter.hasNext();) {
                IExpressionBuilder builder = (IExpressionBuilder) iter.next();
                builder.create(changer);
                for (int i = 0; i < builder.getNbExpressions(); i++) {
                    listExpressions.add(builder.getExpression(i));
                }
            }
            // The pending list is emptied once its results sit in listExpressions.
            expressionBuilderList.clear();
            
            expressions = (Expression[]) listExpressions.toArray(new Expression[listExpressions.size()]);
        }
    }
    
    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        // index must lie in 0..getNbExpressions()-1, or the array access throws.
        return expressions[index];
    }
    
    /**
     * @see IExpressionBuilder#getNbExpressions()
     */
    public int getNbExpressions() {
        return expressions.length;
    }
    
    /**
     * Builders waiting for create, kept in insertion order, which sets the order of the result.
     */
    private List expressionBuilderList = new LinkedList();
    
    private Expression[] expressions;
}
