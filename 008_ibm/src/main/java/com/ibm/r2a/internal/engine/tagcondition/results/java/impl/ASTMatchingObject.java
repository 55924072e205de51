/*
 * Maps JDT AST nodes, JDT source ranges and ASTResult objects to character offsets, and wraps
 * other data as an ASTResult.
 */
package com.ibm.r2a.internal.engine.tagcondition.results.java.impl;

import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.dom.ASTNode;

public class ASTMatchingObject extends MatchingObject {
	/**
	 * Any other type throws UnsupportedOperationException, so callers must check the type first.
	 */
	public int getStartPositionForObject(Object data) {
		if(data instanceof ASTNode) {
			return ((ASTNode)data).getStartPosition();
		} else if (data instanceof ISourceRange) {
			return ((ISourceRange)data).getOffset();
		} else if (data instanceof ASTResult) {
			return ((ASTResult)data).getStart();
		} else
			throw new UnsupportedOperationException();
	}

	public int getEndPositionForObject(Object data) {
		if(data instanceof ASTNode) {
			// The end is start plus length, one past the last character: a node at 40 with length
			// 12 gives 52.
			return ((ASTNode)data).getStartPosition() + ((ASTNode)data).getLength();
		} else if (data instanceof ISourceRange) {
			return ((ISourceRange)data).getOffset() + ((ISourceRange)data).getLength();
		} else if (data instanceof ASTResult) {
			return ((ASTResult)data).getEnd();
		} else
			throw new UnsupportedOperationException();
	}
	
	/**
	 * ASTResult data is returned unchanged. Any other data is wrapped with its runtime class and
	 * the given span, so data must not be null.
	 */
	public Object getObjectForResult(Object data, int start, int end) {
		if(data instanceof ASTResult) {
			return (ASTResult)data;
		} else
			return new ASTResult(data.getClass(), start, end);
	}
	
	public boolean instanceOfResult(Object data) {
		return data instanceof ASTResult;
	}
}
