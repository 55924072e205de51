package com.ibm.r2a.internal.engine.expression;

import com.ibm.r2a.internal.engine.expression.impl.EngineMap;

/**
 * Interface for an expression that produces a boolean value
 */
public interface IExpression {
	
	/*
	 * add a variable that will be used for evaluating the expression
	 */
	public void addVariable(String filterValue, Object sourceValue);
	
	/**
	 * fills the Map that will be used when evaluating the expression
	 * 
	 * @param arguments : Map in which the values with associated names are stored
	 */
	public void setVariables(EngineMap arguments);
	
	/**
	 * @return the current variables that have been registered to use in the evaluation of this expression
	 */
	public EngineMap getVariables();
	
	/**
	 * @param sourceObject : the object on which the filter must be checked
	 * @param filter : the filter to check
	 * @return an evaluation of the expression
	 * @throws Exception 
	 */
	public boolean evaluate(Object sourceObject, String filter) throws Exception;
	
	/**
	 * @param sourceObject : the object on which the filter must be applied
	 * @param filter : the filter to apply
	 * @return the raw result of the evaluation
	 * @throws Exception 
	 */
	public Object getObjectEvaluated(Object sourceObject, String filter) throws Exception;

}
