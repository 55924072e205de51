/*
 * Strategy for turning matched data into start and end offsets and into a result object.
 */
package com.ibm.r2a.internal.engine.tagcondition.results.java.impl;

public abstract class MatchingObject {
	public abstract Object getObjectForResult(Object data, int start, int end);
	public abstract int getStartPositionForObject(Object data);
	public abstract int getEndPositionForObject(Object data);
	public abstract boolean instanceOfResult(Object data);
}
