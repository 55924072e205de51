/*
 * Compares the number of match links in an IMatch with a fixed value, using one of the
 * CountConditionUtil operator kinds.
 */
package com.ibm.r2a.internal.engine.tagcondition.impl;

import com.ibm.r2a.internal.engine.IMatch;

import java.util.List;

public final class NodeCountCondition extends NodeConditionDefault {

	
	public NodeCountCondition(int kind, int value) {
        super();
        this.kind = kind;
        this.value = value;
    }

    
	/**
	 * Example: kind INFEQU with value 56 accepts a match that has 56 links or fewer. An unknown
	 * kind gives false, and an object that is not an IMatch falls back to the non-null test.
	 */
	public boolean satisfies(Object toEvaluate) {
	    if( toEvaluate instanceof IMatch ){
	        IMatch match =  (IMatch) toEvaluate;
	        
	        
	        
	        List list =match.getMatchLinks();
	        switch( kind ){
			case CountConditionUtil.EQUAL : return list.size() == value;
			case CountConditionUtil.NOTEQUALS: return list.size() != value;
			
			case CountConditionUtil.INF: return list.size() < value;
			case CountConditionUtil.SUP: return list.size() > value;
				
			case CountConditionUtil.INFEQU: return list.size() <= value;
			case CountConditionUtil.SUPEQU: return list.size() >= value;
				
			default:
				return false;			
		}	
		}
	    return  (toEvaluate != null);   
		}
    public boolean applyOn( Object toCompute) {
        return ( toCompute instanceof IMatch);
    }

	protected int kind = 0;
	protected int value = 0;

	
	

}
