package com.ibm.r2a.internal.engine.expression;

import com.ibm.r2a.internal.engine.expression.impl.EngineMap;

/**
 * Allows to build an expression to be evaluated.
 */
public interface IExpressionFactory {
	/**
	 * @return an expression previously built 
	 */
	public IExpression getExpression();

	/**
	 * the Map associated with the variables that can be used into the expression during the evaluation
	 * 
	 * @param arguments : the map containing the values identified by names
	 */
	public void setVariables(EngineMap arguments);

	/**
	 * @return the current arguments register to be used by this expression
	 */
	public EngineMap getVariables();
}
