/*
 * Base for builders that yield exactly one statement. Adding children is rejected with
 * UnsupportedOperationException, the statement count is fixed at one, and insertion places
 * statement 0 at the given index.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;

import java.util.List;

/**
 * Abstract superclass for most statement builders
 */
abstract class AbstractLeafStatementBuilder extends AbstractCommonStatementBuilder {
	
	public void add(IASTNodeBuilder builder) {
		throw new UnsupportedOperationException();
	}
	
	public int getNbStatements() {
		return 1;
	}
	
	public void insertIntoStatements(List container, int insertInto) {
		// Following the List.add contract, insertInto must lie between 0 and the container's size
		// inclusive.
		container.add(insertInto, getStatement(0));		
	}
}
