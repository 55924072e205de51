package com.ibm.r2a.internal.engine.expression.impl;

import java.util.Map;

import org.apache.commons.jexl.JexlContext;

/**
 * This expression element is capable to build an expression that will produce a boolean value
 */
public class BaseExpression extends AbstractBaseExpression {
    private EngineMap variableMap = null;

    public BaseExpression(EngineMap arguments) {
        super();
        variableMap = arguments;
    }

    protected void fillContext(Object object, JexlContext context) {
        // Putting "this" into the shared variable map changes that map for every holder of it,
        // including the factory that supplied it.
        addVariable("this", object);
        takeFromHandler(context, variableMap);
    }

    /**
     * the Map is transferred from the EngineMap used as source to the context used to compute the evaluation
     * 
     * @param context : the context where the arguments will be evaluated
     * @param arguments : the EngineMap containing the arguments
     */
    protected void takeFromHandler(JexlContext context, Map arguments) {
        // The context takes the map itself, so all variables added before evaluation, including
        // "this", are visible to the expression.
        context.setVars(arguments);
    }

    protected boolean getResultEvaluation(Object evaluationResult) {
        if (evaluationResult instanceof Boolean)
            return ((Boolean)evaluationResult).booleanValue();
        // A non-Boolean result, including null, is rejected instead of being treated as false.
        throw new UnsupportedOperationException();
    }

    public void addVariable(String filterValue, Object sourceValue) {
        variableMap.put(filterValue, sourceValue);
    }

    public void setVariables(EngineMap arguments) {
        variableMap = arguments;
    }

    public EngineMap getVariables() {
        return variableMap;
    }
}
