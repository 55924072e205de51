/*
 * Builds a single JDT empty statement, a lone semicolon, on the first create call. getStatement
 * returns it for any index, and returns null before create.
 */
package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.EmptyStatement;
import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder for empty statement.
 */
public final class EmptyStatementBuilder extends AbstractLeafStatementBuilder {

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		// The guard makes repeated create calls keep the same node instead of making a new one.
		if (emptyStatement == null) {
			emptyStatement= textChanger.getAST().newEmptyStatement();
		}
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return emptyStatement;

	}

	private EmptyStatement emptyStatement;
}
