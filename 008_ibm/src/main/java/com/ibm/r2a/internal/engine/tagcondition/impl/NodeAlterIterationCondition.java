/*
 * Accepts and applies to any non-null object, repeating the NodeConditionDefault behavior it
 * overrides.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

public final class NodeAlterIterationCondition extends NodeConditionDefault {

	
	public boolean satisfies(Object toEvaluate) {
		  return (toEvaluate != null);     
		}
	
    
	public boolean applyOn(Object toCompute) { 
		return (toCompute != null);  
	}
}
