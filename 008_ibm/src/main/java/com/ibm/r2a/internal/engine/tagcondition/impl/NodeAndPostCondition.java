/*
 * Combines a Boolean[] of earlier results with logical AND. An empty array yields true, and any
 * other object yields false.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;

public final class NodeAndPostCondition implements INodeCondition {

	public NodeAndPostCondition() {
        super(  );
    }

   

	public boolean satisfies(Object toEvaluate) {	
       if (toEvaluate instanceof Boolean[]) {
			Boolean[] data = (Boolean[])toEvaluate;
			boolean val = true;
			for( int i=0; i<data.length; i++ ){
			    // The non-short-circuit & visits every element, so a null entry throws
			    // NullPointerException even after a false.
			    val = val & data[i].booleanValue();
			}
			return val;
       }
       return false;
	}
    public boolean applyOn(Object toCompute) {
        return ( toCompute instanceof Boolean[] );
    }

 

}
