/*
 * Accepts a match only when it holds exactly one match link. applyOn limits it to IMatch objects
 * because satisfies casts without checking and fails on any other type.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.IMatch;

/**
 * <code>
 *    <r:iterate symbol="VAR" search="id=(.*);" collect="first" >
        <r:value-of select="$VAR"/> 
    </r:iterate>
 * </code>
 */
public final class NodeFirstIterationCondition extends NodeConditionDefault {

   public boolean satisfies(Object toCompute) {
        return ((IMatch)toCompute).getMatchLinks().size() == 1;
    }
	
    
	public boolean applyOn( Object toCompute) { 
		return ( toCompute instanceof IMatch);    
	}
}
