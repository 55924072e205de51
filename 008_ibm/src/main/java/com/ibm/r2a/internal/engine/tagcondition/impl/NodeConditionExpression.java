/*
 * Evaluates a fixed expression string against each object through an IExpression.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.expression.IExpression;

public final class NodeConditionExpression extends NodeConditionDefault {

	
	public NodeConditionExpression(IExpression evaluate, String expression) {
        super();
        this.evaluate =evaluate;
        this.expression =expression;
    }

    
    
    /**
     * Any exception during evaluation, including one from a null evaluator, becomes false, so an
     * expression that fails simply never matches.
     */
    public boolean satisfies(Object toEvaluate) {
        boolean returnValue =false;
    	try{  
            returnValue = evaluate.evaluate( toEvaluate, expression );
        }catch( Exception exc ){
            returnValue=false;
        }
        return returnValue;
    }
   protected IExpression evaluate = null;
   protected String expression = null;

}
