/*
 * Maps the generic node-builder view onto the statement view: node count and node lookup delegate
 * to getNbStatements and getStatement in subclasses. hasStatements defaults to true.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;

import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Common abstract superclass for statement and statement composer builders.
 */
abstract class AbstractCommonStatementBuilder implements IStatementBuilder {

	public int getNbNodes()	{
		return getNbStatements();
	}
	
	public ASTNode getNode(int duplicate) {
		return getStatement(duplicate);
	}
	
	public boolean hasStatements() {
		return true;
	}
}
