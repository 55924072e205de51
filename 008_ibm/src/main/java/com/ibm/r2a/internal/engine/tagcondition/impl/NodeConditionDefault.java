/*
 * Base condition that is satisfied by, and applies to, any non-null object; subclasses override
 * satisfies and sometimes applyOn.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;

public class NodeConditionDefault implements INodeCondition {
	   
      public boolean satisfies(Object toEvaluate) {
		  return (toEvaluate != null);     
		}
      public boolean applyOn(Object toCompute) { 
			return (toCompute != null);  
		}	
      
}
