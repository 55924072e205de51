/*
 * Evaluates JEXL expression text against a given object, leaving subclasses to supply the context
 * variables and to interpret the raw result. evaluate delegates to getObjectEvaluated, which
 * records the text and object, reuses the cached compiled Expression when its text matches, and
 * compiles a new one otherwise. doEvaluation then has the subclass fill a fresh context before
 * evaluating. The compiled expression and the last object are instance fields shared across calls
 * on the same instance.
 */
package com.ibm.r2a.internal.engine.expression.impl;

import com.ibm.r2a.internal.engine.expression.IExpression;

import org.apache.commons.jexl.Expression;
import org.apache.commons.jexl.ExpressionFactory;
import org.apache.commons.jexl.JexlContext;
import org.apache.commons.jexl.JexlHelper;

/**
 * This abstract class implements an IExpression. It provides a skeleton for specific expression evaluation
 */
public abstract class AbstractBaseExpression implements IExpression {
    protected abstract void fillContext(Object thisContext, JexlContext context);

    protected abstract boolean getResultEvaluation(Object evaluationResult);

    private String expression = null;

    private Object thisObject = null;

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return this.expression;
    }

    public boolean evaluate(Object object, String expression) throws Exception {
        Object evaluationResult = getObjectEvaluated(object, expression);
        return getResultEvaluation(evaluationResult);
    }

    public Object getObjectEvaluated(Object object, String expression) throws Exception {
        setExpression(expression);
        setThisObject(object);
        JexlContext context = JexlHelper.createContext();
		// Recompiles only when nothing is cached or the cached text differs. For example,
		// evaluating "a > 1" twice in a row compiles it once.
		if (getEvaluableExpression() == null) {
        	setEvaluableExpression(ExpressionFactory.createExpression(getExpression()));
		} else if (getEvaluableExpression().getExpression().equals(expression) == false) {
			setEvaluableExpression(ExpressionFactory.createExpression(getExpression()));
        }
        return doEvaluation(object, context);
    }

    protected Expression evaluableExpression;

    protected Expression getEvaluableExpression() {
        return evaluableExpression;
    }

    protected void setEvaluableExpression(Expression exp) {
        evaluableExpression = exp;
    }

    protected Object doEvaluation(Object object, JexlContext context) throws Exception {
        // fillContext must run first so the context holds every variable the expression refers to
        // when it is evaluated.
        fillContext(object, context);
        return getEvaluableExpression().evaluate(context);
    }

    protected Object getThisObject() {
        return thisObject;
    }

    protected void setThisObject(Object object) {
        thisObject = object;
    }

}
