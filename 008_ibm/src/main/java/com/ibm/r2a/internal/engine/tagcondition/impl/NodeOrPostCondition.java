/*
 * Combines a Boolean[] of earlier results with logical OR. An empty array, or any object that is
 * not such an array, gives false.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.tagcondition.INodeCondition;

public final class NodeOrPostCondition implements INodeCondition {

	public NodeOrPostCondition() {
        super(  );
    }

	public boolean satisfies(Object toEvaluate) {	
       if (toEvaluate instanceof Boolean[]) {
			Boolean[] data = (Boolean[])toEvaluate;
			boolean val = false;
			for( int i=0; i<data.length; i++ ){
			    val = val | data[i].booleanValue();
			    // Stops at the first true, so later elements, even null ones, are never read.
			    if( val ) break;
			}
			return val;
       }
       return false;
	}
    public boolean applyOn(Object toCompute) {
        return ( toCompute instanceof Boolean[] );
    }

 
}
