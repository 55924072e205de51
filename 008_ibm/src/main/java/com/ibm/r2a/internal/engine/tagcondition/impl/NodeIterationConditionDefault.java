/*
 * Applies to every object, null included, but is never satisfied, so it rejects whatever it is
 * asked about.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;

public final class NodeIterationConditionDefault implements INodeCondition {

	
	public boolean satisfies(Object toEvaluate) {
		return false;      
	}

    
	public boolean applyOn(Object toCompute) { 
		return true;  
	}
}
