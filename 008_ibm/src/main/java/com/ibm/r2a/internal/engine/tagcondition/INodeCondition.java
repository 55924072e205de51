/*
 * Declares a condition tested through satisfies and applyOn, plus two condition-name constants.
 */
package com.ibm.r2a.internal.engine.tagcondition;

public interface INodeCondition {
	public static final String TypeClassCondition                ="typeClass";
	public static final String SkipTypeClassCondition     ="skipTypeClass";
	
	public boolean satisfies(Object aModelCond) ;
	public boolean applyOn(Object anObject);
}
