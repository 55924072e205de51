package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Statement;

/**
 * Builder wrapping an existing statement, which is copied on creation.
 */
public final class StatementEncapsulation extends AbstractLeafStatementBuilder {

	public StatementEncapsulation(Statement statement) {
		this.statement= statement;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		// Copies on every call; there is no guard, so repeated calls copy the previous copy.
		statement= (Statement) textChanger.copyNode(statement);
	}

	/**
	 * @see IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int duplicate) {
		return statement;
	}

	private Statement statement;
}
