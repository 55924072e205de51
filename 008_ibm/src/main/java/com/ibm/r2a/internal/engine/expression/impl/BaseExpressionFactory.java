package com.ibm.r2a.internal.engine.expression.impl;

import com.ibm.r2a.internal.engine.expression.IExpression;
import com.ibm.r2a.internal.engine.expression.IExpressionFactory;

/**
 * build an expression to be evaluated. The EngineMap that contains the variables that will be used during the evaluation
 * is also built. 
 */
public class BaseExpressionFactory implements IExpressionFactory {
	/**
	 * This Map is used to store the values of the variables that can be used into the expression during the evaluation
	 */
	private EngineMap argumentsBuilder = null;
	
	/**
	 * Allocates the EngineMap
	 */
	public BaseExpressionFactory() {
		super();
		// Starts with an empty map so getExpression never passes null unless setVariables is given
		// null.
		argumentsBuilder = new EngineMap();
	}

	/**
	 * @see com.ibm.r2a.internal.engine.expression.IExpressionFactory#getExpression()
	 */
	public IExpression getExpression() {
		// Each expression receives the factory's own map, not a copy, so variables added through
		// one expression appear in all of them.
		return new BaseExpression(getVariables());
	}

	/**
	 * @see com.ibm.r2a.internal.engine.expression.IExpressionFactory#setVariables(com.ibm.r2a.internal.engine.expression.impl.EngineMap)
	 */
	public void setVariables(EngineMap arguments) {
		this.argumentsBuilder = arguments;
	}

	/**
	 * @see com.ibm.r2a.internal.engine.expression.IExpressionFactory#getVariables()
	 */
	public EngineMap getVariables() {
		return this.argumentsBuilder;
	}
}
